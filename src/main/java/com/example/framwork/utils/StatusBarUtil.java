/*
 * Reads the system status bar height from the platform dimension resource, and switches an
 * Activity window to a transparent status bar with its content laid out beneath it. Both members
 * are static; the protected constructor still allows subclasses to add helpers.
 */
package com.example.framwork.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    protected StatusBarUtil() {
    }

    /** System status bar height (px). */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not defined, so the height falls back to 0
        // instead of failing.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Transparent status bar with content extending under it. */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, so both flags are set up first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing in the flags keeps any visibility bits already set; LAYOUT_FULLSCREEN places
        // content under the status bar, and LAYOUT_STABLE keeps the insets fixed.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
