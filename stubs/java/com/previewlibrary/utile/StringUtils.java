// Stand-in for ZoomPreviewPicture's utile.StringUtils (com.previewlibrary, not served).
package com.previewlibrary.utile;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
