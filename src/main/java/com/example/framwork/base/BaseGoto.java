package com.example.framwork.base;

import android.content.Context;
import android.content.Intent;

import com.telraren.quanwaixingqiu.ui.WebActivity;

/**
 * Navigation shared by all modules. The app's Goto extends it.
 */
public class BaseGoto {

    /** Opens the web screen with the default title bar style. */
    public static void toWebView(Context context, String title, String url) {
        toWebView(context, title, url, 0, 0, false);
    }

    /**
     * Opens the web screen. url is a web address or page content from the server. titleBarColor is the
     * title bar's color resource id and backRes the back icon, 0 meaning the default. whiteTitle true
     * makes the title text white.
     */
    public static void toWebView(Context context, String title, String url, int titleBarColor, int backRes, boolean whiteTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("titleBarColor", titleBarColor);
        intent.putExtra("backRes", backRes);
        intent.putExtra("whiteTitle", whiteTitle);
        context.startActivity(intent);
    }
}
