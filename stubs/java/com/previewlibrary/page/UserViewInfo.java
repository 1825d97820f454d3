// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): one image of a preview, its url
// and the screen bounds of the thumbnail it was opened from.
package com.previewlibrary.page;

import android.graphics.Rect;

public class UserViewInfo {
    private final String url;
    private Rect bounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
