package com.example.framwork.glide;

import android.content.Context;
import android.widget.ImageView;

import com.example.framwork.imageload.ImageLoader;

/**
 * 图片显示(Glide), url 可以是网址或本地路径。
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        ImageLoader.loadNetImage(context, url, imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        ImageLoader.loadNetImage(context, url, placeholder, imageView);
    }
}
