/*
 * Shows and edits the signed-in user's profile. onResume loads personal details into `data` and
 * the rows. Tapping a row opens an editor: the name, label and city screens under request codes
 * 101–103, a sex popup, or an avatar dialog. The result is written into `data`, shown at once and
 * pushed back by updataUser. An avatar is uploaded first, and updataUser runs only with the
 * returned URL. The job row fetches the certification status and picks a popup by audit status,
 * using the coin price that getOccupaConfig read at start.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.dialog.AvatarEditDialog;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.ChangeOccupationalCertificationPopu;
import com.telraren.quanwaixingqiu.pop.SexPopup;
import com.telraren.quanwaixingqiu.pop.VerifiedErrorPopu;
import com.telraren.quanwaixingqiu.pop.VerifiedFailPopu;
import com.telraren.quanwaixingqiu.ui.home.bean.CertificationStatusModel;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;
import com.example.framwork.glide.ImageLoaderUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Uses `mActivity`, `bundle`, toast and the openActivity helpers inherited from BaseActivity.
 */
public class PersonDataActivity extends BaseActivity {


    /**
     * These fields are filled by PersonDataActivity_ViewBinding, which also routes clicks on the
     * tappable rows to onClick.
     */
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.center_title)
    TextView centerTitle;
    /**
     * Shows the occupation name when getIsProfessional is 1, otherwise the "未认证" text set in
     * loadUserInfo.
     */
    @BindView(R.id.tv_job)
    TextView tv_job;


    /**
     * Copy of the nickname from the last successful load; edits change `data` rather than this
     * field.
     */
    private String nickname;
    /**
     * Holds the server avatar path after a load, or the URL returned by an upload, which is also
     * copied into `data`.
     */
    private String avatar;


    /**
     * A new popup is created on each tap of the sex row.
     */
    private SexPopup mSexPopup;
    /** The sex picked in SexPopup, sent with every later update; null while none was picked. */
    private Integer pickedSex;
    /**
     * Profile from the last successful loadUserInfo, null until that arrives; edits write into it
     * and updataUser reads the fields back out of it.
     */
    private UserInfo.UserVoBean data;


    /**
     * Becomes true after any local edit and is reset only when an update request fails. Until then `onResume` stops
     * reloading, so server data can't overwrite values shown locally.
     */
    private boolean isUpdate = false;
    /**
     * Coin price for changing certification, kept as the config string; stays null while the
     * config request hasn't succeeded and is parsed to int where it is used.
     */
    private String certificaGold;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("个人资料");

        // Fetched here so the price is usually ready before the job row is tapped; the
        // passed-status popup refetches it if it is still null.
        getOccupaConfig();
        AccountManger.getInstance().isLogin();
    }


    /**
     * GETs the config entry named occupaCertificaGold; only a successful response sets
     * certificaGold, and a failure leaves it as it was.
     */
    private void getOccupaConfig() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", "occupaCertificaGold")
                .build()
                .getAsync(new ICallback<MyBaseResponse<String>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<String> response) {
                        if (response.isSucc()) {
                            certificaGold = response.data;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * One handler for every bound row; `bundle` is replaced on each click so extras from an
     * earlier tap don't carry over.
     */
    @OnClick({R.id.iv_header, R.id.tv_name, R.id.tv_label,
            R.id.tv_birth, R.id.tv_sex, R.id.tv_city, R.id.rl_back, R.id.tv_job})
    public void onClick(View view) {
        bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_header:

                new AvatarEditDialog(mActivity, new AvatarEditDialog.setClick() {
                    @Override
                    public void onSelect() {
                        showImgSelect();
                    }

                    @Override
                    public void onCamera() {
                        showImgCamera();
                    }
                }).show();


                break;
            case R.id.tv_name:
                // The name screen is prefilled from the loaded profile, so the tap does nothing
                // until `data` exists; its result returns under code 101.
                if (data == null) {
                    break;
                }
                bundle.putString("name", data.getNickname());
                openActivityForResult(UpdateNameActivity.class, bundle, 101);
                break;
            case R.id.tv_label:
                // The chosen tags come back under code 102 in onActivityResult.
                openActivityForResult(LoveLabelActivity.class, 102);
                break;
            case R.id.tv_birth:

                break;
            case R.id.tv_sex:
                if (data == null) {
                    return;
                }
                // When getIsGender() is 1, the sex can't be changed and the tap is ignored.
                if (data.getIsGender() == 1) {
                    return;
                }
                mSexPopup = new SexPopup(mActivity);
                // tvBirth serves only as the anchor view for a bottom-gravity popup.
                mSexPopup.showAtLocation(tvBirth, Gravity.BOTTOM, 0, 0);
                mSexPopup.setOnSexCallback(new SexPopup.OnSexCallback() {
                    @Override
                    public void onSexCallback(int sex) {
                        // 1 is shown as 男 and any other value as 女, the same mapping loadUserInfo
                        // uses.
                        if (sex == 1) {
                            tvSex.setText("男");
                        } else {
                            tvSex.setText("女");
                        }
                        data.setSex(sex);
                        pickedSex = sex;
                        updataUser();


                    }
                });
                break;
            case R.id.tv_city: {
                // This local bundle shadows the field; type 1 is passed to the city picker, whose
                // result returns under code 103.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivityForResult(SelectCityActivity.class, bundle, 103);
                break;
            }
            case R.id.tv_job:
                getState();
                break;
        }
    }

    /**
     * Asks the server for the occupation certification status; only a successful response with a
     * body reaches statusShow, and failures show nothing.
     */
    private void getState() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/occupa/gainCertificationStatus"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<CertificationStatusModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CertificationStatusModel> response) {
                        if (response.isSucc()) {
                            if (response.data != null) {
                                int auditStatus = response.data.getAuditStatus();
                                statusShow(auditStatus, response.data.getReasonsRejection());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Chooses a dialog by audit status. 0 opens the form or a real-name prompt, 1 the in-review
     * notice, 2 the passed notice with a change option, 3 the rejection with its reason. Any other
     * value shows nothing.
     */
    private void statusShow(int auditStatus, String reasonsRejection) {
        if (auditStatus == 0) {
            if (data == null) {
                return;
            }
            // The certification form opens only when getIsCertification is 1; otherwise the popup
            // sends the user to real-name verification first.
            if (data.getIsCertification() == 1) {
                Goto.goProfessionalCertificationActivity(mActivity, true, 10);
            } else {
                VerifiedFailPopu mVerifiedFailPopu = new VerifiedFailPopu(mActivity, R.mipmap.ic_verifited_error, "0分", "未通过实名认证", "职业认证需实名认证,请先实名认证", "去实名认证");
                XPopup.Builder builder = new XPopup.Builder(mActivity);
                builder.asCustom(mVerifiedFailPopu).show();
                mVerifiedFailPopu.setOnItemRecertifyLisner(new VerifiedFailPopu.OnItemRecertifyLisner() {
                    @Override
                    public void onRecertify() {
                        Goto.goVerifiedActivity(mActivity);

                    }
                });
            }
        } else if (auditStatus == 1) {
            VerifiedErrorPopu mVerifiedErrorPopu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_ing, "我知道了", "职业认证审核中...", "您的职业认证已提交，\n我们会尽快对您提交的资料进行审核，\n审核通过即认证成功", "我知道啦", R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.asCustom(mVerifiedErrorPopu).show();
        } else if (auditStatus == 2) {
            VerifiedErrorPopu mVerifiedErrorPopu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_suc, "10分", "已完成职业认证",
                    "恭喜您，职业认证已通过！", "更改职业认证(" + certificaGold + "金币/次)", R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.asCustom(mVerifiedErrorPopu).show();
            mVerifiedErrorPopu.setOnItemRecertifyLisner(() -> {
                // If the price hasn't arrived, this tap only refetches it, and the user must tap
                // again once it has loaded.
                if (certificaGold == null) {
                    getOccupaConfig();
                    return;
                }
                // Type 1 is the confirm-to-pay variant; the insufficient-coins variant below uses
                // type 2 and leads to RechargeActivity.
                ChangeOccupationalCertificationPopu mOccupationalCertificationPopu = new ChangeOccupationalCertificationPopu(mActivity, "更改职业认证", Integer.parseInt(certificaGold), 1);
                mOccupationalCertificationPopu.setOnPayClickListener(view -> {
                    // With gold 50 and a price of 50, the user gets the form, not the top-up
                    // dialog.
                    if (data.getGold() >= Integer.parseInt(certificaGold)) {
                        Goto.goProfessionalCertificationActivity(mActivity, true, 10);
                    } else {
                        ChangeOccupationalCertificationPopu mOccupationalCertificationPopu1 = new ChangeOccupationalCertificationPopu(mActivity, "金币不足", Integer.parseInt(certificaGold), 2);
                        mOccupationalCertificationPopu1.setOnPayClickListener(view1 -> openActivity(RechargeActivity.class));
                        XPopup.Builder builder1 = new XPopup.Builder(mActivity);
                        builder1.asCustom(mOccupationalCertificationPopu1).show();
                    }
                });
                XPopup.Builder builder1 = new XPopup.Builder(mActivity);
                builder1.asCustom(mOccupationalCertificationPopu).show();
            });
        } else if (auditStatus == 3) {
            VerifiedErrorPopu mVerifiedErrorPopu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_ing, "5分", "未通过职业认证审核", "失败原因: " + reasonsRejection, "重新认证", R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.asCustom(mVerifiedErrorPopu).show();
            // Unlike the other two entry points, the form is opened here with false as its second
            // argument.
            mVerifiedErrorPopu.setOnItemRecertifyLisner(() -> Goto.goProfessionalCertificationActivity(mActivity, false, 10));
        }
    }

    //拍照
    private void showImgCamera() {
        PhotoUtils.takePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Set before the upload so the onResume after returning from the camera doesn't
                // reload and overwrite the new preview.
                isUpdate = true;
                String photoUri = PhotoUtils.getPhotoUri(mActivity, result);
                // The local photo is shown at once; the server copy is set only after the upload
                // below succeeds.
                ImageLoaderUtils.display(mActivity, ivHeader, photoUri, R.mipmap.ic_default_header);
                updataUserImage(photoUri);


            }

            @Override
            public void onCancel() {

            }
        });
    }

    //选择相册
    private void showImgSelect() {
        // Same flow as showImgCamera, but the user picks a single photo from the gallery.
        PhotoUtils.selectSinglePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                isUpdate = true;
                String photoUri = PhotoUtils.getPhotoUri(mActivity, result);
                ImageLoaderUtils.display(mActivity, ivHeader, photoUri, R.mipmap.ic_default_header);
                updataUserImage(photoUri);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Uploads the local file as the multipart field "file". The returned URL replaces the avatar
     * in `data`, and only then is the profile update sent. A failed upload leaves the server
     * avatar unchanged and keeps the local preview.
     */
    private void updataUserImage(String photoUri) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", photoUri)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile> response) {
                        if (response.isSucc()) {
                            if (response.data != null) {
                                avatar = response.data.getUrl();
                                data.setAvatar(avatar);
                                updataUser();
                            }

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Always sends avatar, city and nickname together from `data`, so changing one field resends
     * the other two; sex too once one was picked.
     */
    private void updataUser() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/improveInformation"))
                .addParam("avatar", data.getAvatar())
                .addParam("city", data.getCity())
                .addParam("nickname", data.getNickname())
                .addParam("sex", pickedSex)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        // A response that arrives but reports failure only shows its message and
                        // keeps the local values on screen.
                        if (response.isSucc()) {
                            toast("修改成功");
                        } else {
                            toast(response.msg);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                        // A failed request clears the flag and reloads, so the rows are replaced
                        // by the server's values.
                        isUpdate = false;
                        loadUserInfo();
                    }
                });
    }


    @Override
    protected void getIntentData(Intent mIntent) {
    }

    /**
     * Each editor returns its value in an Intent extra. The value is stored in `data`, shown where
     * a row exists, and then sent with updataUser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                isUpdate = true;
                String name = data.getStringExtra("name");
                this.data.setNickname(name);
                tvName.setText(name);
                updataUser();
            }

        }

        // Unlike the other two codes, this branch leaves isUpdate unchanged, so the following
        // onResume still reloads from the server unless an earlier edit already set it.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null) {
                String tags = data.getStringExtra("tags");
                this.data.setHobbyIds(tags);
                updataUser();

            }

        }

        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null) {
                isUpdate = true;
                String city = data.getStringExtra("city");
                this.data.setCity(city);
                tvCity.setText(city);
                updataUser();


            }

        }
    }


    @Override
    protected void onResume() {
        // This also runs on first start, which is where the initial load happens.
        super.onResume();
        if (!isUpdate) {
            loadUserInfo();
        }
    }

    /**
     * Fills `data` and every row from the personal-details response, then stores the same bean in
     * the AccountManger user info so it holds the fresh profile. A failure leaves the screen as it
     * was.
     */
    private void loadUserInfo() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> response) {
                        if (response.isSucc()) {
                            data = response.data;
                            avatar = data.getAvatar();
                            tvSex.setText(data.getSex() == 1 ? "男" : "女");
                            // The server's avatar path goes through AppConfig.getImageUrl, whereas
                            // a freshly picked photo is shown from its local URI.
                            ImageLoaderUtils.display(PersonDataActivity.this, ivHeader, AppConfig.getImageUrl(avatar));
                            nickname = data.getNickname();
                            data.getBirthday();

                            // The birth row shows the age number, not a date.
                            tvBirth.setText("" + data.getUserAge());

                            tvName.setText(nickname);
                            tvCity.setText(data.getCity());
                            tvLabel.setText(data.getHobbyNames());
                            if (data.getIsProfessional() == 1) {
                                tv_job.setText(data.getOccupationName());
                            } else {
                                tv_job.setText("未认证");
                            }
                            // The cached user info is modified in place and then saved back.
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            userInfo.setUserVo(response.data);
                            AccountManger.getInstance().setUserInfo(userInfo);

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }


}
