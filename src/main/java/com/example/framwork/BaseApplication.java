package com.example.framwork;

import android.app.Application;

/**
 * 框架的 Application 基类, get() 给工具类提供全局 Context。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication get() {
        return instance;
    }
}
