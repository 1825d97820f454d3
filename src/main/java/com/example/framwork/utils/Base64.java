package com.example.framwork.utils;

public class Base64 {

    /** 解码 Base64 文本(可含换行) */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
