package com.telraren.base.baseapp;

/**
 * Same as com.example.framwork.baseapp.AppManager (the same Activity stack).
 */
public class AppManager extends com.example.framwork.baseapp.AppManager {
}
