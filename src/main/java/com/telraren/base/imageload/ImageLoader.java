package com.telraren.base.imageload;

/**
 * Same as com.example.framwork.imageload.ImageLoader.
 */
public class ImageLoader extends com.example.framwork.imageload.ImageLoader {
}
