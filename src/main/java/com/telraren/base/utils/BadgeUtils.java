package com.telraren.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Launcher icon badge. The count is stored locally and shown by launchers that support the badge
 * broadcast (Samsung, LG, Sony, etc.). Stock Android 8.0+ badges follow notifications and have no API
 * for a number, so there only the count is kept.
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
