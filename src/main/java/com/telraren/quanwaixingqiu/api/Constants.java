/*
 * Holds intent extra keys and base URLs, and createPhotoUrl turns a stored photo path into a full
 * address.
 */
package com.telraren.quanwaixingqiu.api;

import com.example.framwork.utils.StringUtils;

public class Constants {

    public static String EXTRA_ENLARGE_PHOTO = "enlarge_photo";
    public static String EXTRA_ENLARGE_INDEX = "enlarge_index";
    public static String PHOTO_URL = "http://tools.example/";
    public static String AGREE_USER = "http://app.example/agreement/protocol.html";
    public static String AGREE_PRIVATE = "http://app.example/agreement/privacy.html";

    /**
     * Empty input gives "". A value starting with "http" (this covers "https") or "file" passes
     * through unchanged. Anything else is treated as relative, so "a/b.jpg" becomes PHOTO_URL +
     * "a/b.jpg".
     */
    public static String createPhotoUrl(String url) {
        if (StringUtils.isEmpty(url)) return "";
        if (!url.startsWith("http") && !url.startsWith("file")) {
            return Constants.PHOTO_URL + url;
        } else {
            return url;
        }
    }
}
