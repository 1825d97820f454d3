package com.example.framwork.base;

import android.content.Context;
import android.content.Intent;

import com.telraren.quanwaixingqiu.ui.WebActivity;

/**
 * 各模块共用的跳转; 应用的 Goto 继承它。
 */
public class BaseGoto {

    /** 打开网页界面, 标题栏用默认样式 */
    public static void toWebView(Context context, String title, String url) {
        toWebView(context, title, url, 0, 0, false);
    }

    /**
     * 打开网页界面。url 是网址或服务器给的网页内容; titleBarColor 为标题栏颜色资源 id, backRes 为返回图标,
     * 0 表示默认; whiteTitle 为 true 时标题文字用白色。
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
