package com.telraren.base.utils;

public class CommonUtil extends com.example.framwork.utils.CommonUtil {

    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /** true when less than 1 second has passed since the last accepted click (ignore this click). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
