package com.example.framwork.utils;

public class Base64 {

    /** Decodes Base64 text (line breaks allowed). */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
