package com.telraren.base.utils;

/**
 * 同 com.example.framwork.utils.SPUtils(同一个存储文件)。
 */
public class SPUtils extends com.example.framwork.utils.SPUtils {
}
