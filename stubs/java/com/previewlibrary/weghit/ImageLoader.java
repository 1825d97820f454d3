// Stand-in for ZoomPreviewPicture's app-side loader (com.previewlibrary.weghit, not served): loads
// the images of the preview screen and the nine-grid with Glide.
package com.previewlibrary.weghit;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

public class ImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(ImageView imageView, String path) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
