/*
 * Keeps the picked image's Uri in imageUri until submit. submit chains two requests: the upload to
 * /common/fileUploadAli and then addCommerical with the returned URL. One progress dialog spans
 * both requests. It is dismissed on every failure branch and after addCommerical answers, but left
 * open between the two so the user sees a single wait.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.framwork.glide.ImageLoaderUtils;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;

/**
 * Submits a splash screen: one image and an optional link opened on tap. The image is uploaded
 * first, then its URL and the link go to /commerical/addCommerical (the splash advert comes from
 * image / jumpLink of /commerical/gainCommercial).
 */
public class ContributeActivity extends BaseTitleActivity {

    /**
     * Request code for the system image picker; onActivityResult handles no other results.
     */
    private static final int REQUEST_IMAGE = 1;

    private ImageView ivImage;
    private EditText etLink;
    /**
     * Null until a picture is chosen; submit refuses to run while it is null.
     */
    private Uri imageUri;

    @Override
    protected String getActionBarTitle() {
        return "提交启动页";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contribute;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        ivImage = findViewById(R.id.iv_image);
        etLink = findViewById(R.id.et_link);
        ivImage.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a Uri, leaves the previous choice and its
        // preview unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            ImageLoaderUtils.display(this, ivImage, imageUri.toString());
        }
    }

    private void submit() {
        if (imageUri == null) {
            toast("请选择启动页图片");
            return;
        }
        ProgressUtils.showDialog(this, "提交中...");
        // Each submit starts a new upload, even if an earlier attempt already returned a URL.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", imageUri.toString())
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UploadFile> result) {
                        // On success the dialog is left showing, because addCommerical dismisses
                        // it when the second request returns.
                        if (result.isSucc() && result.data != null) {
                            addCommerical(result.data.getUrl());
                        } else {
                            ProgressUtils.dissDialog();
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }

    private void addCommerical(String image) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_COMMERICAL_ADD_COMMERICAL))
                .addParam("image", image)
                .addParam("jumpLink", etLink.getText().toString().trim())
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        ProgressUtils.dissDialog();
                        // The server message is shown either way. The screen closes only on
                        // success, so a failed submission can be retried with the same image.
                        toast(result.msg);
                        if (result.isSucc()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }
}
