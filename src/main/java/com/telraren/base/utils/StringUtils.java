package com.telraren.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils extends com.example.framwork.utils.StringUtils {

    /** 毫秒时间戳按 pattern 格式化 */
    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** 一万以下原样, 一万及以上以"万"为单位保留一位小数(舍去), 如 12345 → "1.2万" */
    public static String getWanStr(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return (num / 1000) / 10 + "." + (num / 1000) % 10 + "万";
    }
}
