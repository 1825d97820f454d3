package com.example.framwork.glide;

import android.content.Context;
import android.widget.ImageView;

import com.example.framwork.imageload.ImageLoader;

/**
 * Image display (Glide). url may be a web address or a local path.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        ImageLoader.loadNetImage(context, url, imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        ImageLoader.loadNetImage(context, url, placeholder, imageView);
    }
}
