package com.telraren.quanwaixingqiu.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telraren.picture.selectgvimage.GlideEngine;

import java.util.List;

/**
 * 头像/封面取图: 相册单选或拍照, 都按 1:1 裁剪并压缩, 结果交给回调; getPhotoUri 取出可上传的本地路径。
 */
public class PhotoUtils {

    public static void selectSinglePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(listener);
    }

    public static void takePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(listener);
    }

    /**
     * 第一张图的本地文件路径: 压缩图, 否则裁剪图, 否则原图; 没有结果时为空串。
     */
    public static String getPhotoUri(Context context, List<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return "";
        }
        LocalMedia media = result.get(0);
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
    }
}
