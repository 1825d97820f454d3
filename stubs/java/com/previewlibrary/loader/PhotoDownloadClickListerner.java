// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): told the url of the image shown
// when the preview screen's save button is pressed.
package com.previewlibrary.loader;

public interface PhotoDownloadClickListerner {
    void onDownloadClicke(String url);
}
