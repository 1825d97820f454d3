package com.example.framwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    protected StringUtils() {
    }

    /** true for null or an empty string. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Millisecond timestamp to "yyyy-MM-dd HH:mm:ss". */
    public static String getYMDHMS(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** Mainland China mobile number: 11 digits starting with 1, second digit 3-9. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
