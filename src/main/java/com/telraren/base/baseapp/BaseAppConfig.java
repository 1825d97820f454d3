package com.telraren.base.baseapp;

import android.text.TextUtils;

/**
 * 服务器地址配置, 由 AppConfig.initServerSpServices 设置 SERVICE_PATH。
 */
public class BaseAppConfig {

    public static String SERVICE_PATH = "";

    /** 接口路径拼成完整地址 */
    public static String getUrl(String path) {
        return SERVICE_PATH + path;
    }

    /** 图片/文件路径: 已是完整地址的原样返回, 相对路径拼上服务器地址 */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return SERVICE_PATH + (path.startsWith("/") ? "" : "/") + path;
    }
}
