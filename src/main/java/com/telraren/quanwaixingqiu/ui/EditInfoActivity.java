/*
 * Collects a nickname, an optional avatar photo and an optional invitation code, saves them to the
 * user's profile, then opens MainActivity. The next-step click requires a non-empty name. An
 * invitation code, if entered, is bound in a separate request that the save does not wait for. If
 * a photo was chosen, it is uploaded first and the returned url is then sent by updataUser;
 * otherwise updataUser runs at once.
 */
package com.telraren.quanwaixingqiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.widget.CircleImageView;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class EditInfoActivity extends BaseActivity {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;


    private String age;
    private String address;
    private String sex;
    private String sbId;
    private String sbName;
    /**
     * Local path of the picked photo; it stays null until a photo is chosen, which sends next step
     * straight to updataUser.
     */
    private String photoUri;
    /**
     * Trimmed nickname, set on the next-step click before any request that reads it.
     */
    private String name;
    /**
     * Remote avatar address returned by the upload; it is sent as "avatar" and is still unset when
     * no photo was uploaded.
     */
    private String url;
    /**
     * Made visible only when the profile save returns code 9.
     */
    @BindView(R.id.tv_name_error)
    TextView tvNameError;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtils.translucentStatusBar(this, true, true);

        age = getIntent().getStringExtra("age");
        address = getIntent().getStringExtra("address");
        sex = getIntent().getStringExtra("sex");
        sbId = getIntent().getStringExtra("sbId");
        sbName = getIntent().getStringExtra("sbName");

        // Shows a fixed avatar image until the user picks a photo.
        Glide.with(this).load(R.mipmap.icon_edit_user).into(civAvatar);
    }


    @OnClick({R.id.civ_avatar, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar: {
                //头像
                PhotoUtils.selectSinglePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        photoUri = PhotoUtils.getPhotoUri(mActivity, result);
                        // Displays the local photo, passing R.mipmap.ic_default_header as the
                        // default image.
                        ImageLoaderUtils.display(mActivity, civAvatar, photoUri, R.mipmap.ic_default_header);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            break;

            case R.id.tv_next_step: {
                //下一步
                name = etName.getText().toString().trim();
                // An empty name shows the field's hint as a toast and sends nothing.
                if (StringUtils.isEmpty(name)) {
                    toast(etName.getHint().toString());
                    return;
                }

                String invitationCode = etInvitationCode.getText().toString().trim();
                // This request runs alongside the profile save, and neither waits for the other.
                if (!StringUtils.isEmpty(invitationCode)) {
                    bindInvitationCode(invitationCode);
                }
                // The choice depends only on whether a photo was picked in this session.
                if (StringUtils.isEmpty(photoUri)) {
                    updataUser();
                } else {
                    updataUserImage(photoUri);
                }
            }
            break;
        }
    }

    private void bindInvitationCode(final String invitationCode) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/bindInviteCode"))
                .addParam("inviteCode", invitationCode)

                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse body) {
                if (body.isSucc()) {
                    // On success the cached user info gets the new invite code and is written back
                    // through AccountManger; a failure is silent.
                    UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                    userInfo.getUserVo().setInviteCode(invitationCode);
                    AccountManger.getInstance().setUserInfo(userInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**
     * Uploads the local file under the form field "file". The parameter shadows the url field,
     * hence the explicit EditInfoActivity.this.url below.
     */
    private void updataUserImage(String url) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli")).upLoadImage("file", url)

                .build().uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
            @Override
            public void onSuccess(MyBaseResponse<UploadFile> body) {
                if (body.isSucc()) {
                    // A successful reply with null data does nothing: no save and no message.
                    if (body.data != null) {
                        // The url field must be set before updataUser runs, because updataUser
                        // reads it as the avatar.
                        EditInfoActivity.this.url = body.data.getUrl();
                        updataUser();

                    }
                } else {
                    toast(body.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    /**
     * Posts avatar and nickname from the fields. On success it opens MainActivity and finishes
     * this screen; otherwise it shows the server or network message.
     */
    private void updataUser() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/improveInformation"))
                .addParam("avatar", url)
                .addParam("nickname", name)

                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse body) {
                if (body.isSucc()) {
                    openActivity(MainActivity.class);
                    finish();
                } else {
                    // Code 9 also reveals the name error label next to the toast.
                    if (body.code==9){
                        tvNameError.setVisibility(View.VISIBLE);
                    }
                    toast(body.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
