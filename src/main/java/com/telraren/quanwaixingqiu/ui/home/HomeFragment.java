/*
 * Drives a home screen with an ability radar, five score rows, a looping image banner and a set of
 * dialogs, all filled from asynchronous ProRequest calls. initViewsAndEvents starts the banner,
 * authentication-info and price-config requests once. onStart, onHiddenChanged and the two
 * certification event handlers re-fetch authentication info so the rows stay current. That
 * response is kept in data and feeds both the row styling and the dialogs that onClick opens,
 * while popWindow, certificaGold and gold hold server values that the professional-certification
 * dialogs read later. Every failure callback is empty, so a failed request leaves the earlier
 * views and fields as they were.
 */
package com.telraren.quanwaixingqiu.ui.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.ActivityPopu;
import com.telraren.quanwaixingqiu.pop.AiPrivilegePopu;
import com.telraren.quanwaixingqiu.pop.ChangeOccupationalCertificationPopu;
import com.telraren.quanwaixingqiu.pop.VerifiedErrorPopu;
import com.telraren.quanwaixingqiu.pop.VerifiedFailPopu;
import com.telraren.quanwaixingqiu.ui.home.bean.AbilityBean;
import com.telraren.quanwaixingqiu.ui.home.bean.AuthenticaInfoBean;
import com.telraren.quanwaixingqiu.ui.home.bean.BannerBean;
import com.telraren.quanwaixingqiu.ui.home.bean.BannerData;
import com.telraren.quanwaixingqiu.ui.home.bean.CertificationStatusModel;
import com.telraren.quanwaixingqiu.ui.mine.activity.AutoTakePicturesActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.RechargeActivity;
import com.telraren.quanwaixingqiu.widget.AbilityMapView;
import com.example.framwork.glide.ImageLoaderUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tuicore.event.ProfessionalCertificationEvent;
import com.tencent.qcloud.tuicore.event.RealNameCertificationEvent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The view fields below are bound by ButterKnife against the ids in fragment_home, the layout that
 * getContentViewLayoutID returns.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.amv_view)
    AbilityMapView amvView;
    @BindView(R.id.iv_verifiing)
    ImageView ivVerifiing;
    @BindView(R.id.tv_verified)
    TextView tvVerified;
    @BindView(R.id.tv_verified_value)
    TextView tvVerifiedValue;
    @BindView(R.id.ll_verified)
    RelativeLayout llVerified;
    @BindView(R.id.iv_ai_privilege)
    ImageView ivAiPrivilege;
    @BindView(R.id.tv_ai_privilege)
    TextView tvAiPrivilege;
    @BindView(R.id.tv_ai_value)
    TextView tvAiValue;
    @BindView(R.id.ll_ai_privilege)
    RelativeLayout llAiPrivilege;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_activity_value)
    TextView tvActivityValue;
    @BindView(R.id.ll_activity)
    RelativeLayout llActivity;
    @BindView(R.id.iv_reputation_value)
    ImageView ivReputationValue;
    @BindView(R.id.tv_reputation)
    TextView tvReputation;
    @BindView(R.id.tv_reputation_value)
    TextView tvReputationValue;
    @BindView(R.id.ll_reputation_value)
    RelativeLayout llReputationValue;
    @BindView(R.id.iv_professional_certification)
    ImageView ivProfessionalCertification;
    @BindView(R.id.tv_professional_certification)
    TextView tvProfessionalCertification;
    @BindView(R.id.tv_profession_value)
    TextView tvProfessionValue;
    @BindView(R.id.ll_professional_certification)
    RelativeLayout llProfessionalCertification;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    private List<String> strings = new ArrayList<>();
    /**
     * Copied from the server in setAuthenticationData. For audit status 2, a value of 0 makes
     * statusShow show the one-time success dialog, and any other value shows the paid change
     * dialog. modifyWindow sets it to 1.
     */
    private int popWindow = 0;
    /**
     * Holds the latest authentication info. It stays null until the first successful
     * getMineAuthenticationInfo response, which is why onClick and statusShow check it before
     * reading scores.
     */
    private AuthenticaInfoBean data;
    /**
     * Holds the price of changing the professional certification as the raw string from the config
     * request. statusShow parses it with Integer.parseInt. It stays null until getOccupaConfig
     * succeeds.
     */
    private String certificaGold;
    /**
     * Holds the coin balance cached by getUserInfo. It stays 0 until that request succeeds.
     */
    private int gold;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents(View root, Bundle savedInstanceState) {
        // The three requests started here finish independently and in any order, so none of their
        // callbacks may count on another having completed.
        initShadow();
        getBannerData();
        getMineAuthenticationInfo();
        getOccupaConfig();
    }

    private void getOccupaConfig() {
        // Asks the config endpoint for the entry named occupaCertificaGold. Only a successful
        // response overwrites certificaGold, so a failed request keeps whatever value was there
        // before.
        ProRequest.get(getActivity()).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", "occupaCertificaGold")
                .build().getAsync(new ICallback<MyBaseResponse<String>>() {
            @Override
            public void onSuccess(MyBaseResponse<String> data) {
                if (data.isSucc()) {
                    certificaGold = data.data;
                }
            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so coming back to this screen refreshes the cached
        // coin balance as well as the score rows.
        getUserInfo();
        getMineAuthenticationInfo();
    }

    @Override
    public void lazyInit(View root, Bundle savedInstanceState) {

    }

    private void initBanner(List<BannerBean> list) {
        // Each page loads its cover through AppConfig.getImageUrl, with banner_defaults as the
        // placeholder. A null entry skips the load and leaves the holder's image untouched.
        homeBanner.setAdapter(new BannerImageAdapter<BannerBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                if (data != null)
                    ImageLoaderUtils.display(mActivity, holder.imageView, AppConfig.getImageUrl(data.cover), R.mipmap.banner_defaults);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mActivity));
        // The click listener below is empty, so tapping a page does nothing. Pages rotate every 3
        // * 1000 = 3000 ms.
        homeBanner.start();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });
        homeBanner.setLoopTime(3 * 1000);
    }

    @OnClick({R.id.ll_verified, R.id.ll_ai_privilege, R.id.ll_activity, R.id.ll_reputation_value, R.id.ll_professional_certification})
    public void onClick(View view) {
        // While data is null, only the three rows that read it are blocked. ll_activity needs no
        // data, and ll_professional_certification fetches its own. For example, tapping the
        // credibility row before the first response returns here without any effect.
        if (data == null && view.getId() != R.id.ll_activity && view.getId() != R.id.ll_professional_certification) return;
        switch (view.getId()) {
            case R.id.ll_verified:
                // A score of 10 or more counts as verified, so the success dialog is shown and the
                // method returns instead of opening verification.
                if (data.realVerification >= 10) {
                    VerifiedErrorPopu popu = new VerifiedErrorPopu(mActivity, R.mipmap.ic_verifited_suc, "我知道啦", "已经完成实名认证", "恭喜您,实名认证已通过!", "我知道啦", R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
                    new XPopup.Builder(mActivity).asCustom(popu).show();

                    return;
                }
                Goto.goVerifiedActivity(mActivity);
                break;
            case R.id.ll_ai_privilege:
                // The dialog's take-photo callback goes through photo(), which asks for
                // permissions before opening the camera screen.
                AiPrivilegePopu popu = new AiPrivilegePopu(mActivity, data.aiPrivilege);
                new XPopup.Builder(mActivity).asCustom(popu).show();
                popu.setOnItemTakePhotoLisner(new AiPrivilegePopu.OnItemTakePhotoLisner() {
                    @Override
                    public void onTake() {
                        photo();
                    }
                });
                break;
            case R.id.ll_activity:
                Goto.goActivityPage(mActivity);
                break;
            case R.id.ll_reputation_value:
                // At 10 or more, the dialog shows a fixed 10-point text with mode 1 and a sign-in
                // count of 0. Below 10, for example a credibilityNum of 7, it shows the real
                // score, mode 2, a sign-in button and the count from signaturesNum.
                if (data.credibilityNum >= 10) {
                    ActivityPopu popu2 = new ActivityPopu(mActivity, R.mipmap.ic_verifited_suc, "10分", "当前信誉值良好,请继续保持",
                            "用户注册默认信誉值10分；\n被他人举报，经平台核查属实，扣除1分/次；\n平台发现违规行为，直接扣除1分/次；", "我知道了", 1, 0);

                    new XPopup.Builder(mActivity).asCustom(popu2).show();
                } else {
                    ActivityPopu popu2 = new ActivityPopu(mActivity, R.mipmap.ic_verifited_suc, data.credibilityNum + "分", "当前信誉值良好，请继续保持~",
                            "用户注册默认信誉值10分；\n被他人举报，经平台核查属实，扣除1分/次；\n平台发现违规行为，直接扣除1分/次；", "去签到", 2, data.signaturesNum);
                    new XPopup.Builder(mActivity).asCustom(popu2).show();
                }
                break;
            case R.id.ll_professional_certification:
                // Both requests run asynchronously, and the status response may arrive before the
                // refreshed info. In that case statusShow works from the data held before this
                // click.
                getMineAuthenticationInfo();
                getState();
                break;
        }
    }

    private void photo() {
        // Camera access and external storage read and write are requested together. When they are
        // granted, the quick dialog is dismissed and AutoTakePicturesActivity is opened. When they
        // are denied, the never flag separates a permanent refusal, which the user must undo by
        // hand, from an ordinary denial.
        XXPermissions.with(getContext())
                .permission(Arrays.asList("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        dismissQuickDialog();
                        openActivity(AutoTakePicturesActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showLong("被永久拒绝授权，请手动授予相机权限");
                        } else {
                            ToastUtils.showLong("获取相机权限失败");
                        }
                    }
                });
    }

    //    获取banner
    public void getBannerData() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/banner/bannerList"))
                .build().getAsync(new ICallback<MyBaseResponse<BannerData>>() {
            @Override
            public void onSuccess(MyBaseResponse<BannerData> data) {
                // A null response or payload is ignored. So is a response that arrives after the
                // hosting activity is gone or finishing, because initBanner would otherwise touch
                // views of a dead screen.
                if (data == null || data.data == null) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                initBanner(data.data.rows);

            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }
        });
    }

    private void getState() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/occupa/gainCertificationStatus"))
                .build().getAsync(new ICallback<MyBaseResponse<CertificationStatusModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<CertificationStatusModel> data) {
                // Only a successful response that carries a body reaches statusShow, with the
                // audit status and the rejection reason taken from CertificationStatusModel.
                if (data.isSucc() && data.data != null) {
                    int status = data.data.getAuditStatus();
                    statusShow(status, data.data.getReasonsRejection());
                }
            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }
        });
    }

    // Shows the dialog matching the professional certification audit status
    private void statusShow(int status, String reason) {
        // Every branch reads data, so nothing is shown until authentication info has loaded. Only
        // statuses 0 to 3 are handled, and any other value shows nothing.
        if (data == null) return;
        if (status == 0) {
            // With status 0 and a real-name score of 10 or more, the certification form opens with
            // false as its change flag. Otherwise the user is pointed to real-name verification
            // first.
            if (data.realVerification >= 10) {
                Goto.goProfessionalCertificationActivity(mActivity, false, data.realVerification);
            } else {
                // A score of exactly 5 gets the retry wording. Any other score below 10, for
                // example 0, gets the verify-first wording. Both dialog buttons open verification.
                if (data.realVerification == 5) {
                    VerifiedFailPopu popu = new VerifiedFailPopu(mActivity, R.mipmap.ic_verifited_error, data.realVerification + "分", "未通过实名认证", "认证失败，请重新认证", "重新认证");
                    new XPopup.Builder(mActivity).asCustom(popu).show();
                    popu.setOnItemRecertifyLisner(new VerifiedFailPopu.OnItemRecertifyLisner() {
                        @Override
                        public void onRecertify() {
                            Goto.goVerifiedActivity(mActivity);
                        }
                    });
                } else {
                    VerifiedFailPopu popu = new VerifiedFailPopu(mActivity, R.mipmap.ic_verifited_error, data.realVerification + "分", "未通过实名认证", "职业认证需实名认证,请先实名认证", "去实名认证");
                    new XPopup.Builder(mActivity).asCustom(popu).show();

                    popu.setOnItemRecertifyLisner(new VerifiedFailPopu.OnItemRecertifyLisner() {
                        @Override
                        public void onRecertify() {
                            Goto.goVerifiedActivity(mActivity);
                        }
                    });

                }
            }
        } else if (status == 1) {
            VerifiedErrorPopu popu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_ing, "我知道了", "职业认证审核中...",
                    "您的职业认证已提交，\n我们会尽快对您提交的资料进行审核，\n审核通过即认证成功", "我知道啦", R.drawable.shape_btn_12radius_272b3f,
                    Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
            new XPopup.Builder(mActivity).asCustom(popu).show();
        } else if (status == 2) {
            // A popWindow of 0 selects the one-time success dialog. modifyWindow runs as the
            // dialog opens and again when its button is tapped. The button then opens the avatar
            // change screen with type "2" and the stored avatar, which getUserInfo keeps fresh.
            if (popWindow == 0) {
                modifyWindow();
                VerifiedErrorPopu popu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_suc, "10分", "职业认证成功", "恭喜您，职业认证已通过！\n去更换个更符合你职业形象的头像吧~", "去更换",
                        R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
                new XPopup.Builder(mActivity).asCustom(popu).show();
                popu.setOnItemRecertifyLisner(() -> {
                    modifyWindow();
                    Goto.goChangeAvatarActivity(mActivity, "2"
                            , AccountManger.getInstance().getUserInfo().getUserVo().getAvatar());
                });
            } else {
                // Later views offer a paid change instead. The button label and every parse below
                // read certificaGold, so the config request must have succeeded first.
                VerifiedErrorPopu popu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_suc, "10分", "已完成职业认证", "恭喜您，职业认证已通过！", "更改职业认证(" + certificaGold + "金币/次)",
                        R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
                new XPopup.Builder(mActivity).asCustom(popu).show();
                popu.setOnItemRecertifyLisner(() -> {
                    // Mode 1 is the payment confirmation. Its pay click compares the cached gold
                    // with the parsed price.
                    ChangeOccupationalCertificationPopu popu1 = new ChangeOccupationalCertificationPopu(mActivity, "更改职业认证", Integer.parseInt(certificaGold), 1);
                    popu1.setOnPayClickListener(v -> {
                        // Continues when the balance covers the price, e.g. 100 coins against a
                        // price of 100 opens the form. gold is refreshed in getUserInfo on each
                        // onStart and stays 0 when not logged in.
                        if (gold >= Integer.parseInt(certificaGold)) {
                            Goto.goProfessionalCertificationActivity(mActivity, true, data.realVerification);
                        } else {
                            // Mode 2 is the not-enough-coins dialog, and its button opens the
                            // recharge screen.
                            ChangeOccupationalCertificationPopu popu2 = new ChangeOccupationalCertificationPopu(mActivity, "金币不足", Integer.parseInt(certificaGold), 2);
                            popu2.setOnPayClickListener(view -> {
                                openActivity(RechargeActivity.class);
                            });
                            new XPopup.Builder(mActivity).asCustom(popu2).show();
                        }
                    });
                    new XPopup.Builder(mActivity).asCustom(popu1).show();
                });

            }

        } else if (status == 3) {
            // Status 3 shows the server's rejection reason and lets the user resubmit through the
            // form, with false as the change flag.
            VerifiedErrorPopu popu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_ing, "5分", "未通过职业认证审核", "失败原因: " + reason, "重新认证",
                    R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"), R.mipmap.icon_dialog_bg);
            new XPopup.Builder(mActivity).asCustom(popu).show();

            popu.setOnItemRecertifyLisner(() -> {
                Goto.goProfessionalCertificationActivity(mActivity, false, data.realVerification);
            });
        }
    }

    private void initShadow() {
    }

    public void getMineAuthenticationInfo() {
        // Posts to the authenticaInfo endpoint. A null response or payload leaves the radar, the
        // rows and data unchanged.
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/authenticaInfo"))
                .build().postAsync(new ICallback<MyBaseResponse<AuthenticaInfoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<AuthenticaInfoBean> data) {
                if (data == null || data.data == null) {
                    return;
                }

                // Each score is multiplied by 10 for the radar, so a realVerification of 10 plots
                // as 100. The last two axes are always passed as 0.
                amvView.setData(new AbilityBean(data.data.realVerification * 10, data.data.aiPrivilege * 10, data.data.activityNum * 10, data.data.credibilityNum * 10, data.data.professionalCertification * 10, 0, 0));
                setAuthenticationData(data.data);

            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }
        });
    }

    /**
     * Stores the bean in data and popWindow before styling, so later clicks act on the same values
     * the rows display. Each score of 10 or more gets orange bold text and the true tag, and
     * anything lower gets grey normal text and the false tag. Each value is wrapped in full-width
     * parentheses, so 7 becomes （7）.
     */
    public void setAuthenticationData(AuthenticaInfoBean authenticationInfoBean) {
        popWindow = authenticationInfoBean.popWindow;
        data = authenticationInfoBean;
        if (authenticationInfoBean.realVerification >= 10) {
            tvVerifiedValue.setTextColor(Color.parseColor("#FA6400"));
            tvVerifiedValue.setTypeface(Typeface.DEFAULT_BOLD);
            ivVerifiing.setImageResource(R.mipmap.icon_tag_true);
        } else {
            tvVerifiedValue.setTextColor(Color.parseColor("#B0B2BF"));
            tvVerifiedValue.setTypeface(Typeface.DEFAULT);
            ivVerifiing.setImageResource(R.mipmap.icon_tag_flase);
        }
        tvVerifiedValue.setText("（" + authenticationInfoBean.realVerification + "）");
        if (authenticationInfoBean.aiPrivilege >= 10) {
            tvAiValue.setTextColor(Color.parseColor("#FA6400"));
            tvAiValue.setTypeface(Typeface.DEFAULT_BOLD);
            ivAiPrivilege.setImageResource(R.mipmap.icon_tag_true);
        } else {
            tvAiValue.setTextColor(Color.parseColor("#B0B2BF"));
            tvAiValue.setTypeface(Typeface.DEFAULT);
            ivAiPrivilege.setImageResource(R.mipmap.icon_tag_flase);
        }
        tvAiValue.setText("（" + authenticationInfoBean.aiPrivilege + "）");
        if (authenticationInfoBean.activityNum >= 10) {
            tvActivityValue.setTextColor(Color.parseColor("#FA6400"));
            tvActivityValue.setTypeface(Typeface.DEFAULT_BOLD);
            ivActivity.setImageResource(R.mipmap.icon_tag_true);
        } else {
            tvActivityValue.setTextColor(Color.parseColor("#B0B2BF"));
            tvActivityValue.setTypeface(Typeface.DEFAULT);
            ivActivity.setImageResource(R.mipmap.icon_tag_flase);
        }
        tvActivityValue.setText("（" + authenticationInfoBean.activityNum + "）");
        // Credibility styles its separate value view, like the other four
        // rows.
        if (authenticationInfoBean.credibilityNum >= 10) {

            tvReputationValue.setTextColor(Color.parseColor("#FA6400"));
            tvReputationValue.setTypeface(Typeface.DEFAULT_BOLD);
            ivReputationValue.setImageResource(R.mipmap.icon_tag_true);
        } else {
            tvReputationValue.setTextColor(Color.parseColor("#B0B2BF"));
            tvReputationValue.setTypeface(Typeface.DEFAULT);
            ivReputationValue.setImageResource(R.mipmap.icon_tag_flase);
        }
        tvReputationValue.setText("（" + authenticationInfoBean.credibilityNum + "）");
        if (authenticationInfoBean.professionalCertification >= 10) {
            tvProfessionValue.setTextColor(Color.parseColor("#FA6400"));
            tvProfessionValue.setTypeface(Typeface.DEFAULT_BOLD);
            ivProfessionalCertification.setImageResource(R.mipmap.icon_tag_true);
        } else {
            tvProfessionValue.setTextColor(Color.parseColor("#B0B2BF"));
            tvProfessionValue.setTypeface(Typeface.DEFAULT);
            ivProfessionalCertification.setImageResource(R.mipmap.icon_tag_flase);
        }
        tvProfessionValue.setText("（" + authenticationInfoBean.professionalCertification + "）");
    }

    private void getUserInfo() {
        // When not logged in, no request is made and gold keeps its earlier value.
        if (!AccountManger.getInstance().isLogin())
            return;
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> data) {
                // Replaces only the user vo part of the stored UserInfo and writes it back, then
                // caches the balance for the paid-change check. A failed response leaves both the
                // stored info and gold unchanged.
                if (data.isSucc()) {
                    UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                    userInfo.setUserVo(data.data);
                    AccountManger.getInstance().setUserInfo(userInfo);
                    gold = data.data.getGold();
                }
            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }
        });
    }

    /**
     * Posts to the modifyWindow endpoint with no parameters. The only effect in this class is the
     * popWindow update made on success.
     */
    void modifyWindow() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/occupa/modifyWindow"))
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                // Marks popWindow as shown locally once the server accepts. It is called both when the
                // first-success dialog opens and when its button is tapped.
                if (data.isSucc()) {
                    popWindow = 1;
                }
            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }
        });
    }

    //    更新认证状态
    @Subscribe
    public void onProfessionalCertificationEvent(ProfessionalCertificationEvent event) {
        // Either certification event triggers a refetch, so the rows and data reflect the new
        // state before the next tap.
        if (event != null) {
            getMineAuthenticationInfo();
        }
    }

    //    更新认证状态
    @Subscribe
    public void onRealNameCertificationEvent(RealNameCertificationEvent event) {
        if (event != null) {
            getMineAuthenticationInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when the fragment is shown again after being hidden, because a show or hide
        // transaction does not run onStart.
        if (!hidden) {
            getMineAuthenticationInfo();
        }
    }
}
