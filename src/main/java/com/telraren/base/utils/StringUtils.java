package com.telraren.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils extends com.example.framwork.utils.StringUtils {

    /** Formats a millisecond timestamp with pattern. */
    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Below 10000 as is; from 10000 in "万" with one decimal, truncated, e.g. 12345 to "1.2万". */
    public static String getWanStr(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return (num / 1000) / 10 + "." + (num / 1000) % 10 + "万";
    }
}
