package com.telraren.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.framwork.utils.StatusBarUtil;

public class StatusBarUtils extends StatusBarUtil {

    /** translucent: 透明状态栏并让内容延伸到其下; darkText: 状态栏文字/图标用深色 */
    public static void translucentStatusBar(Activity activity, boolean translucent, boolean darkText) {
        if (translucent) {
            setTranslucent(activity);
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** 给透明状态栏下的标题栏加上状态栏高度的顶部内边距(固定高度时一并加高) */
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
