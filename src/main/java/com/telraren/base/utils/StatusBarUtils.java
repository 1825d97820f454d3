package com.telraren.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.framwork.utils.StatusBarUtil;

public class StatusBarUtils extends StatusBarUtil {

    /** translucent: transparent status bar, content under it. darkText: dark status bar text/icons. */
    public static void translucentStatusBar(Activity activity, boolean translucent, boolean darkText) {
        if (translucent) {
            setTranslucent(activity);
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Top-pads a title bar under a transparent status bar by its height; a fixed height grows too. */
    public static void setTitleBarPadding(Activity activity, View titleBar) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
