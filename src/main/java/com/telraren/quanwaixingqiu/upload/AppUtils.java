/*
 * Both getters read this app's own PackageInfo through packageInfo. That method returns null
 * instead of throwing when the lookup fails, and each getter then falls back to its default.
 */
package com.telraren.quanwaixingqiu.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's version name and version code; "" and 0 when they cannot be read.
 */
public class AppUtils {

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * PackageInfo.versionCode is deprecated from API 28 in favour of getLongVersionCode. This
     * method still reads the int field.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for no extra package details, only the basic fields such as the version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
