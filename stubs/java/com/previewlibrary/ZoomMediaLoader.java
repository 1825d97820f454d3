// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): holds the image loader the
// preview screen and the nine-grid load through (Glide's weghit.ImageLoader until one is set).
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.weghit.ImageLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        if (loader == null) loader = new ImageLoader();
        return loader;
    }
}
