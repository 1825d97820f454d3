package com.example.framwork.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {

    protected CommonUtil() {
    }

    /** 应用的 versionName, 取不到时为 "" */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
