package com.telraren.base.baseapp;

import android.text.TextUtils;

/**
 * Server address configuration. AppConfig.initServerSpServices sets SERVICE_PATH.
 */
public class BaseAppConfig {

    public static String SERVICE_PATH = "";

    /** Turns an API path into a full URL. */
    public static String getUrl(String path) {
        return SERVICE_PATH + path;
    }

    /** Image or file path: full URLs are returned as is; relative paths get the server address prepended. */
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
