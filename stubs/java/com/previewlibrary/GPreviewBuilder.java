// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): opens GPreviewActivity on the
// images at the index, with its options and the save button's listener.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.loader.PhotoDownloadClickListerner;
import com.previewlibrary.page.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    /** The listener of the preview screen now opening; an Intent cannot carry it. */
    static PhotoDownloadClickListerner downloadListener;
    private final Activity activity;
    private final Intent intent;
    private PhotoDownloadClickListerner listener;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<UserViewInfo> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (UserViewInfo info : data) urls.add(info.getUrl());
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_POSITION, index);
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(GPreviewActivity.EXTRA_FULLSCREEN, fullscreen);
        return this;
    }

    /** A tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    /** Dragging the image down closes the preview. */
    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra(GPreviewActivity.EXTRA_DRAG, drag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.EXTRA_TYPE, type.name());
        return this;
    }

    public GPreviewBuilder setOnDownloadListener(PhotoDownloadClickListerner listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        downloadListener = listener;
        activity.startActivity(intent);
    }

    public enum IndicatorType {
        /** "2/5" over the image. */
        Number
    }
}
