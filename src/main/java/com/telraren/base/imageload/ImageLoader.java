package com.telraren.base.imageload;

/**
 * 同 com.example.framwork.imageload.ImageLoader。
 */
public class ImageLoader extends com.example.framwork.imageload.ImageLoader {
}
