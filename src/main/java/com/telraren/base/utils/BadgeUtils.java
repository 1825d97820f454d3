package com.telraren.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 桌面图标角标: 计数保存在本地, 并通过支持角标广播的桌面(三星、LG、索尼等)显示。
 * 原生 Android 8.0+ 的角标跟随通知, 没有设置数字的接口, 那里只保留计数。
 */
public class BadgeUtils {

    private static final String SP_NAME = "badge_sp";
    private static final String KEY_COUNT = "badge_count";

    public static void addOneCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int count = sp.getInt(KEY_COUNT, 0) + 1;
        sp.edit().putInt(KEY_COUNT, count).apply();
        setBadgeCount(context, count);
    }

    private static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
