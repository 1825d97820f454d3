/*
 * Picking an image shows it at once and starts an upload through uploadLogo; the reply to that
 * upload sets logo. uploading and uploadSeq stop submit from racing the upload. submit needs a
 * trimmed name, refuses while an upload is pending, and sends logo only when one was uploaded. A
 * later pick replaces an earlier one because each callback compares its captured sequence with
 * uploadSeq.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.framwork.glide.ImageLoaderUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;

import java.util.List;

/**
 * Creates (suggests) an activity theme. The name is required; the image is optional (one from the
 * album, uploaded first). After submitting it waits for admin review.
 */
public class NewThemeActivity extends BaseTitleActivity {

    private EditText etThemeName;
    private ImageView ivThemeLogo;
    /**
     * Image path returned by the server after upload, or null when not uploaded
     */
    private String logo;
    /**
     * True while the most recently picked image is still uploading
     */
    private boolean uploading;
    /**
     * Increases with each picked image; only the latest upload result is applied
     */
    private int uploadSeq;

    @Override
    protected String getActionBarTitle() {
        return "新建主题";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_theme;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        etThemeName = findViewById(R.id.et_theme_name);
        ivThemeLogo = findViewById(R.id.iv_theme_logo);
        ivThemeLogo.setOnClickListener(v -> PhotoUtils.selectSinglePhoto(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The preview shows the local path at once, before the upload finishes.
                String path = PhotoUtils.getPhotoUri(mActivity, result);
                ImageLoaderUtils.display(mActivity, ivThemeLogo, path, R.mipmap.ic_default_header);
                uploadLogo(path);
            }

            @Override
            public void onCancel() {
            }
        }));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void uploadLogo(String path) {
        // Capturing the new sequence lets replies for an older pick be ignored. Clearing logo
        // means a submit never sends the previous image while this one uploads.
        final int seq = ++uploadSeq;
        logo = null;
        uploading = true;
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", path)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UploadFile> result) {
                        // A reply for a replaced pick is dropped entirely, leaving uploading as
                        // the newer upload set it.
                        if (seq != uploadSeq) return;
                        uploading = false;
                        if (result.isSucc() && result.data != null) {
                            logo = result.data.getUrl();
                        } else {
                            // After a rejected upload the preview goes back to the default, so it
                            // does not show an image that will not be sent; logo stays null.
                            ivThemeLogo.setImageResource(R.mipmap.ic_default_header);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (seq == uploadSeq) {
                            uploading = false;
                            ivThemeLogo.setImageResource(R.mipmap.ic_default_header);
                        }
                        toast(msg);
                    }
                });
    }

    private void submit() {
        String name = etThemeName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入主题名称");
            return;
        }
        // Submitting mid-upload is refused rather than sent without the image. After a failed
        // upload, uploading is false and logo is null, so the theme is sent without one.
        if (uploading) {
            toast("图片上传中，请稍候");
            return;
        }
        ProRequest request = ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_ADD_CIRCLE_THEME))
                .addParam("themeName", name);
        // With no uploaded image the logo parameter is left out rather than sent empty.
        if (logo != null) {
            request.addParam("logo", logo);
        }
        request.build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                if (isFinishing()) return;
                // Only success closes the screen; server rejections and network failures keep the
                // form filled so the user can retry.
                if (response.isSucc()) {
                    toast("提交成功，请等待审核");
                    finish();
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }
}
