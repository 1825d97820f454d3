package com.telraren.base.baseapp;

/**
 * 同 com.example.framwork.baseapp.AppManager(同一个 Activity 栈)。
 */
public class AppManager extends com.example.framwork.baseapp.AppManager {
}
