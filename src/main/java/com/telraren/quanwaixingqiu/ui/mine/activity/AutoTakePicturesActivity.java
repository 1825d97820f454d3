/*
 * Builds a grid of photos from the picker and publishes the selected ones. Each picked photo is
 * added already selected, and taps flip the selection in place. submit gathers the selected paths
 * in grid order and uploads them in one request. The returned URLs go to addMoment, which posts
 * one moment per URL, one after another. A single progress dialog stays open until that chain ends
 * or fails.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.picture.selectgvimage.GlideEngine;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.TakeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.TakeBean;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI privileged photos. Auto capture would need the camera; here the user takes photos or picks
 * them from the album into a grid. Tapping a photo toggles selection; "发布" uploads the selected
 * photos and posts each as a "拍拍" (moment).
 */
public class AutoTakePicturesActivity extends BaseTitleActivity {

    private EditText etContent;
    /**
     * Holds every photo added on this screen; the selection flag on each item decides what submit
     * sends.
     */
    private TakeAdapter mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "AI拍照";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_auto_take_pictures;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        etContent = findViewById(R.id.et_content);
        RecyclerView rvList = findViewById(R.id.rv_list);
        // Three photos per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new TakeAdapter();
        rvList.setAdapter(mAdapter);
        // Flips the item's flag and redraws only that cell; nothing is sent until submit.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TakeBean bean = mAdapter.getItem(position);
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyItemChanged(position);
        });
        findViewById(R.id.tv_take).setOnClickListener(v -> takePictures());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void takePictures() {
        // Opens the gallery with the camera option, allowing up to nine compressed images per
        // call. Each call appends to the grid, so repeated calls can add more than nine photos in
        // total.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .isCamera(true)
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Each media item is converted on its own, giving one grid entry per
                            // picked photo.
                            TakeBean bean = new TakeBean(PhotoUtils.getPhotoUri(mActivity, Collections.singletonList(media)));
                            bean.setSelect(true);
                            mAdapter.addData(bean);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void submit() {
        List<String> paths = new ArrayList<>();
        for (TakeBean bean : mAdapter.getData()) {
            if (bean.isSelect()) {
                paths.add(bean.getPath());
            }
        }
        // Stops before any dialog or request is made when nothing is selected.
        if (paths.isEmpty()) {
            toast("请先选择照片");
            return;
        }
        ProgressUtils.showDialog(this, "上传中...");
        // All paths go under the single multipart key "files" in one upload.
        Map<String, List<String>> files = new HashMap<>();
        files.put("files", paths);
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_BATCH_FILE_UPLOAD_ALI))
                .upLoadImages(files)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<String>> response) {
                        // A success with an empty URL list counts as a failure, since addMoment
                        // needs at least index 0.
                        if (response.isSucc() && response.data != null && !response.data.isEmpty()) {
                            addMoment(response.data, 0);
                        } else {
                            ProgressUtils.dissDialog();
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * One moment per photo, posted in order; closes once all succeed
     */
    private void addMoment(List<String> urls, int index) {
        // Every moment carries the same text from the content field. With three URLs, index 0
        // succeeds and calls index 1, and then index 2. At index 2, 2 + 1 is not below 3, so the
        // dialog closes and the screen finishes. A failure at any step closes the dialog, shows
        // the message and stops the chain; moments posted before it stay posted.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_MOMENT_ADDMOMENT))
                .addParam("photo", urls.get(index))
                .addParam("content", etContent.getText().toString().trim())
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (!response.isSucc()) {
                            ProgressUtils.dissDialog();
                            toast(response.msg);
                        } else if (index + 1 < urls.size()) {
                            addMoment(urls, index + 1);
                        } else {
                            ProgressUtils.dissDialog();
                            toast("发布成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }
}
