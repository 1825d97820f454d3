package com.telraren.base.utils;

/**
 * Same as com.example.framwork.utils.SPUtils (the same storage file).
 */
public class SPUtils extends com.example.framwork.utils.SPUtils {
}
