package com.example.framwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    protected StringUtils() {
    }

    /** null 或空串时为 true */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 毫秒时间戳 → "yyyy-MM-dd HH:mm:ss" */
    public static String getYMDHMS(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** 中国大陆手机号: 1 开头的 11 位数字, 第二位 3-9 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
