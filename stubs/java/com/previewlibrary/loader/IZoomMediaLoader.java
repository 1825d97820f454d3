// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): loads an image into a view for
// the preview screen and the nine-grid.
package com.previewlibrary.loader;

import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(ImageView imageView, String path);
}
