package com.telraren.base.utils;

public class CommonUtil extends com.example.framwork.utils.CommonUtil {

    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /** 距上次有效点击不到 1 秒时为 true(这次点击应忽略) */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
