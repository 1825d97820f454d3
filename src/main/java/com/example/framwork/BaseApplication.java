package com.example.framwork;

import android.app.Application;

/**
 * The framework's Application base class. get() gives utility classes the global Context.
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
