/*
 * Reads the installed app's version name from PackageManager.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {

    protected CommonUtil() {
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when none is declared, so callers always receive a String.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
