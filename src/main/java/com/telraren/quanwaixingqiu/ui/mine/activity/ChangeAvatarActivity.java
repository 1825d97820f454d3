/*
 * Replaces either the profile avatar or the homepage background with one image, chosen by the
 * "sign" extra. The flow runs as three chained asynchronous steps: the picker returns a local
 * path, upload sends that file and gets back a remote URL, and save submits the URL to the
 * endpoint for the current mode. A single progress dialog spans both requests, and every end of
 * upload and save dismisses it. After a successful save, the displayed image, the url field and
 * the cached user profile all switch to the new URL.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.framwork.glide.ImageLoaderUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.dialog.AvatarEditDialog;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;

import java.util.List;

/**
 * Changes the avatar ("sign" is "2") or the homepage background ("1"). Shows the current image from
 * "url"; "更换" takes a photo or picks one from the album, which is uploaded and then submitted with
 * improveInformation(avatar) or updateBackgroundImg(backgroundImg) respectively.
 */
public class ChangeAvatarActivity extends BaseActivity {

    TextView tvChangeBtn;
    ImageView ivImg;
    ImageView ivBack;

    /**
     * Read once from the intent; "1" selects background mode, and any other value, including null,
     * selects avatar mode.
     */
    private String sign;
    /**
     * Image path as the server returns it; it goes through AppConfig.getImageUrl before display
     * and is replaced by the uploaded URL after a successful save.
     */
    private String url;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_avatar;
    }

    @Override
    protected void getIntentData(Intent intent) {
        sign = intent.getStringExtra("sign");
        url = intent.getStringExtra("url");
    }

    private boolean isBackground() {
        return "1".equals(sign);
    }

    @Override
    protected void initViewsAndEvents() {
        tvChangeBtn.setText(isBackground() ? "更换背景" : "更换头像");
        // The placeholder matches the mode, so a missing or failing url still shows a default
        // background or a default head.
        ImageLoaderUtils.display(mActivity, ivImg, AppConfig.getImageUrl(url),
                isBackground() ? R.mipmap.ic_mine_defalt_bg : R.mipmap.ic_default_header);
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Camera and album both hand their result to the same photoListener, so everything after
     * picking is the same for either source.
     */
    public void onViewClicked() {
        new AvatarEditDialog(mActivity, new AvatarEditDialog.setClick() {
            @Override
            public void onCamera() {
                PhotoUtils.takePhoto(mActivity, photoListener);
            }

            @Override
            public void onSelect() {
                PhotoUtils.selectSinglePhoto(mActivity, photoListener);
            }
        }).show();
    }

    private final OnResultCallbackListener<LocalMedia> photoListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            String path = PhotoUtils.getPhotoUri(mActivity, result);
            // An empty path means no usable image came back; then nothing is uploaded and no
            // progress dialog appears.
            if (!path.isEmpty()) {
                upload(path);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    private void upload(String path) {
        // Opened here but closed by whichever callback ends the chain, which may be in save rather
        // than in upload.
        ProgressUtils.showDialog(this, "上传中...");
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_FILE_UPLOAD_ALI))
                .upLoadImage("file", path)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UploadFile> response) {
                        // Needs both the success flag and non-null data, because save needs the
                        // returned URL; on this branch the dialog stays open for the second
                        // request.
                        if (response.isSucc() && response.data != null) {
                            save(response.data.getUrl());
                        } else {
                            ProgressUtils.dissDialog();
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }

    private void save(String newUrl) {
        // One builder, with the endpoint and parameter name picked by mode: background posts
        // "backgroundImg", avatar posts "avatar".
        ProRequest request = ProRequest.get(this);
        if (isBackground()) {
            request.setUrl(AppConfig.getUrl(AppConfig.URL_UPDATE_BACKGROUND_IMG)).addParam("backgroundImg", newUrl);
        } else {
            request.setUrl(AppConfig.getUrl(AppConfig.URL_IMPROVE_INFORMATION)).addParam("avatar", newUrl);
        }
        request.build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                ProgressUtils.dissDialog();
                if (!response.isSucc()) {
                    toast(response.msg);
                    return;
                }
                toast("修改成功");
                // Keeps the field in step with the image now displayed.
                url = newUrl;
                ImageLoaderUtils.display(mActivity, ivImg, AppConfig.getImageUrl(newUrl));
                // Keep the local profile in sync
                UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                // The cached profile object is changed in place and then passed back to
                // setUserInfo, so the stored profile carries the new URL for the field that
                // matches the mode.
                UserInfo.UserVoBean vo = userInfo.getUserVo();
                if (isBackground()) {
                    vo.setBackgroundImg(newUrl);
                } else {
                    vo.setAvatar(newUrl);
                }
                AccountManger.getInstance().setUserInfo(userInfo);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ProgressUtils.dissDialog();
                toast(msg);
            }
        });
    }
}
