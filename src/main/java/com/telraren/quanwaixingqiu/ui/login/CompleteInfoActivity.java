/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, city and hobbies.
 * loadUserInfo fetches the profile into data, fills the views and refreshes the AccountManger
 * cache. The sex popup and the city and label screens write their picks both into local fields and
 * into data. Submit checks each value against either the new pick or the loaded profile, uploads a
 * newly chosen avatar first if there is one, then chains into updataUser. updataUser posts
 * everything from data and moves to the main screen.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.SexPopup;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.LoveLabelActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 完善资料界面
 */
public class CompleteInfoActivity extends BaseTitleActivity {

    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private SexPopup mSexPopup;
    /**
     * Server profile. It is null until loadUserInfo succeeds, and most actions check or depend on
     * it.
     */
    private UserInfo.UserVoBean data;
    private String avatar;
    private String nickname;
    private String tags;
    private String city;
    /**
     * -1 means no sex was picked on this screen; the popup sets it to its callback value.
     */
    private int sex = -1;
    /**
     * Local image chosen from the picker. When set, submit uploads it before saving the profile.
     */
    private String photoUri;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void getIntentData(Intent data) {

    }

    @Override
    protected String getActionBarTitle() {
        return "";
    }


    @Override
    protected void initViewsAndEvents() {
        // The skip action opens the main screen without finishing this one.
        actionBar.setRightText("暂时跳过");
        actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MainActivity.class);
            }
        }
        );
        loadUserInfo();
    }



    @OnClick({R.id.iv_header, R.id.tv_sex, R.id.tv_address, R.id.tv_love, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                PhotoUtils.selectSinglePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        photoUri = PhotoUtils.getPhotoUri(mActivity,result);
                        ImageLoaderUtils.display(mActivity, ivHeader, photoUri, R.mipmap.ic_default_header);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_sex:
                // Once the profile reports isGender 1, the sex can no longer be changed here.
                if (data != null) {
                    if (data.getIsGender() == 1) {
                        return;
                    }
                }
                mSexPopup = new SexPopup(mActivity);
                mSexPopup.showAtLocation(tvSex, Gravity.BOTTOM, 0, 0);
                mSexPopup.setOnSexCallback(new SexPopup.OnSexCallback() {
                    @Override
                    public void onSexCallback(int isSex) {
                        sex = isSex;
                        if (isSex == 1) {
                            tvSex.setText("男");
                        } else {
                            tvSex.setText("女");
                        }
                        // updataUser reads sex from data, so the pick is only sent if the profile
                        // had already loaded.
                        if (data != null) {
                            data.setSex(isSex);
                        }
                    }
                });

                break;
            case R.id.tv_address:
                // The request codes 103 and 102 must match the branches in onActivityResult.
                openActivityForResult(SelectCityActivity.class, 103);
                break;
            case R.id.tv_love:
                openActivityForResult(LoveLabelActivity.class, 102);
                break;
            case R.id.tv_submit:
                // Without a profile nothing can be checked or sent, so submit only retries the
                // load and the user must tap again.
                if (data == null) {
                    loadUserInfo();
                    return;
                }
                // Each check passes on either a new pick or a value already in the profile. For
                // example, a user with a server avatar and no new photo passes the first check.
                if (StringUtils.isEmpty(photoUri) && StringUtils.isEmpty(data.getAvatar())) {
                    toast("请选择头像");
                    return;
                }
                if (sex == -1 && data.getSex() == -1) {
                    toast("请选择性别");
                    return;
                }

                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入昵称");
                    return;
                }

                //判断是否有城市选择
                if (StringUtils.isEmpty(city) && StringUtils.isEmpty(data.getCity())) {
                    toast("请选择城市");
                    return;
                }

                //判断是否输入昵称
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    toast(etName.getHint().toString());
                    return;
                }
                //判断是否选择爱好
                if (StringUtils.isEmpty(tags) && StringUtils.isEmpty(data.getHobbyIds())) {
                    toast("请选择爱好");
                    return;
                }

                // With no new photo the existing avatar in data is sent unchanged. Otherwise the
                // upload must finish first so its URL can be stored.
                if (StringUtils.isEmpty(photoUri)) {
                    updataUser();
                } else {
                    updataUserImage(photoUri);
                }
                break;
        }
    }

    /**
     * 修改用户头像
     *
     * @param uri
     */
    private void updataUserImage(String uri) {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", uri)
                .build().uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
            @Override
            public void onSuccess(MyBaseResponse<UploadFile> t) {
                // The profile is saved only after a successful upload with data. Any other
                // outcome, including onFail, leaves the screen silent and unchanged.
                if (t.isSucc() && t.data != null) {
                    avatar = t.data.getUrl();
                    data.setAvatar(avatar);
                    updataUser();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> t) {
                if (t.isSucc()) {
                    data = t.data;
                    avatar = data.getAvatar();
                    // Any value other than 1, including -1, shows as 女.
                    tvSex.setText(data.getSex() == 1 ? "男" : "女");
                    // The stored avatar is a path that AppConfig.getImageUrl turns into a loadable
                    // URL.
                    ImageLoaderUtils.display(CompleteInfoActivity.this, ivHeader, AppConfig.getImageUrl(avatar));
                    nickname = data.getNickname();
                    etName.setText(nickname);
                    tvAddress.setText(data.getCity());
                    tvLove.setText(data.getHobbyNames());

                    // The cached account info gets the fresh profile so other screens reading
                    // AccountManger see it.
                    UserInfo info = AccountManger.getInstance().getUserInfo();
                    info.setUserVo(t.data);
                    AccountManger.getInstance().setUserInfo(info);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                String name = data.getStringExtra("name");
                this.data.setNickname(name);
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null) {
                // The label screen returns ids in "tags" and display names in "tagsName". Only the
                // ids are sent, and only the names are shown.
                tags = data.getStringExtra("tags");
                if (this.data != null) {
                    this.data.setHobbyIds(tags);
                }
                String tagsName = data.getStringExtra("tagsName");
                tvLove.setText(tagsName);
            }
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null) {
                // The city goes into the field for validation and into data for sending, when data
                // exists.
                city = data.getStringExtra("city");
                if (this.data != null) {
                    this.data.setCity(city);
                }
                tvAddress.setText(city);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updataUser() {
        // A blank or whitespace-only field keeps the loaded nickname. Otherwise the trimmed text
        // replaces it, so "  Ann " is sent as "Ann".
        if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
            data.setNickname(etName.getText().toString().trim());
        }
        // Every parameter comes from data, so picks only count if they were copied into it. A
        // missing birthday is sent as an empty string.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/improveInformation"))
                .addParam("avatar", data.getAvatar())
                .addParam("birthday", StringUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday())
                .addParam("city", data.getCity())
                .addParam("hobbyIds", data.getHobbyIds())
                .addParam("nickname", data.getNickname())
                .addParam("sex", data.getSex())
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse t) {
                if (t.isSucc()) {
                    // On success it goes to the main screen and finishes this one. A server
                    // refusal or failure only shows its message.
                    Goto.goMain(CompleteInfoActivity.this);
                    finish();
                } else {
                    toast(t.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }
}
