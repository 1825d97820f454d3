/*
 * Builds the settings screen and routes each tap on it to a navigation call, a popup or a network
 * request. initViewsAndEvents fills the title, the version label and the cache size, and copies
 * the logged-in user's match filter into the matchFilter field. onClick switches on the tapped
 * view's id; the match filter popup opens with the stored matchFilter, and matchFilter() writes
 * the new value back into that field once the server accepts it, so the next popup starts from the
 * saved choice. queryConfigByName fetches an agreement text and opens it in a web view. getApp
 * compares server version data with the installed build and hands an update download to a thread
 * pool.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.ConfirmTipsPopu;
import com.telraren.quanwaixingqiu.pop.MatchFilterPopu;
import com.telraren.quanwaixingqiu.pop.SettingLogoutPopu;
import com.telraren.quanwaixingqiu.ui.ContactCustomerServiceActivity;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.telraren.quanwaixingqiu.ui.mine.utils.NotificationsUtils;
import com.telraren.quanwaixingqiu.upload.AppUtils;
import com.telraren.quanwaixingqiu.upload.CheckVersionRunnable;
import com.telraren.quanwaixingqiu.upload.ThreadPoolUtils;
import com.telraren.quanwaixingqiu.upload.VersionBean;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.CommonUtil;
import com.example.framwork.utils.DataCleanManager;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_teenagers)
    TextView tvTeenagers;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_private_setting)
    TextView tvPrivateSetting;
    @BindView(R.id.tv_user_agree)
    TextView tvUserAgree;
    @BindView(R.id.tv_private_agree)
    TextView tvPrivateAgree;
    /**
     * Defaults to 1 and stays 1 when no user is logged in. It is overwritten from the user's
     * profile in initViewsAndEvents and after a successful post in matchFilter(int). Its current
     * value is the starting selection passed to MatchFilterPopu.
     */
    private int matchFilter = 1;

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("设置");
        // The "v" prefix is joined to whatever CommonUtil.getVersion returns, so a version of
        // 1.2.0 shows as "v1.2.0".
        tvVersion.setText("v" + CommonUtil.getVersion(mActivity));
        // This reads the user's match filter only when a user is logged in, like the check below.
        // Both reads go through the same getUserInfo().getUserVo() chain.
        if (AccountManger.getInstance().isLogin()) {
            matchFilter = AccountManger.getInstance().getUserInfo().getUserVo().getMatchFilter();
        }

        // Measuring the cache can throw. The catch only prints the trace, so tvCache keeps its
        // layout text and the rest of the setup still runs.
        try {
            // Concatenating with "" turns the returned size into the String that setText shows.
            tvCache.setText("" + (DataCleanManager.getTotalCacheSize(mActivity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AccountManger.getInstance().isLogin()) {
            matchFilter = AccountManger.getInstance().getUserInfo().getUserVo().getMatchFilter();
        }

    }

    /**
     * Each id listed here is wired to this method by SettingActivity_ViewBinding. A new clickable
     * row needs its id both in this list and in a case of the switch below, or the tap reaches no
     * branch.
     */
    @OnClick({R.id.ll_cache, R.id.ll_share, R.id.ll_version, R.id.rl_back, R.id.tv_exit,
            R.id.tv_feedback, R.id.tv_about, R.id.tv_screen, R.id.tv_teenagers, R.id.tv_vip,
            R.id.tv_person, R.id.tv_account, R.id.tv_private_setting, R.id.tv_private_agree,
            R.id.tv_user_agree, R.id.tv_code_mine, R.id.tv_qx_setting, R.id.tv_tz_setting, R.id.tv_kf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                // Shows a fixed toast without any network request.
                toast("已是最新版本～");
                break;
            case R.id.ll_share:
                // The only difference from the tv_code_mine case is the int argument: 2 here, 1
                // there.
                Goto.goRecommendedOutsideTheCircleActivity(mActivity, 2);
                break;
            case R.id.tv_account:
                Goto.goAccountSecurityActivity(mActivity);
                break;
            case R.id.tv_private_setting:
                Goto.goPrivacySettingActivity(mActivity);
                break;
            case R.id.tv_code_mine:
                Goto.goRecommendedOutsideTheCircleActivity(mActivity, 1);
                break;
            case R.id.tv_private_agree:
                // These config names must match the check in queryConfigByName, which picks the
                // page title from them.
                queryConfigByName("privacyAgreement");
                break;
            case R.id.tv_user_agree:
                queryConfigByName("registrationAgreement");
                break;
            case R.id.tv_vip:
                Goto.goBecomeAVIPActivity(mActivity);
                break;
            case R.id.tv_teenagers:
                Goto.goTeenModeActivity(mActivity);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_feedback:
                Goto.goHelpAndFeedbackActivity(mActivity);
                break;
            case R.id.tv_about:
                Goto.goAboutUsActivity(mActivity);
                break;
            case R.id.tv_person:
                openActivity(PersonDataActivity.class);
                break;
            case R.id.tv_qx_setting:
//                去开启权限
                XXPermissions.startPermissionActivity(ActivityUtils.getTopActivity());
                break;
            case R.id.tv_tz_setting:
                NotificationsUtils.requestNotify(this);

                break;
            case R.id.tv_kf:
                openActivity(ContactCustomerServiceActivity.class);
                break;
            case R.id.tv_screen:
                // The popup receives the current matchFilter so it can open on the saved choice.
                MatchFilterPopu screenPopu = new MatchFilterPopu(mActivity, matchFilter);
                new XPopup.Builder(mActivity).asCustom(screenPopu).show();
                screenPopu.setOnItemGennerLisner(new MatchFilterPopu.OnItemGennerLisner() {
                    @Override
                    public void onSeletGener(int type) {
                        // Choice 3 is sent as 0 and every other choice is sent unchanged. For
                        // example, type 3 posts 0 and type 2 posts 2. After a successful post the
                        // field holds 0, so the next popup opens with 0 rather than 3.
                        int i = 0;
                        if (type != 3) {
                            i = type;
                        }

                        matchFilter(i);

                    }
                });
                break;

            case R.id.ll_cache:
                // Nothing is deleted until the user confirms in this popup.
                ConfirmTipsPopu tipsPopu = new ConfirmTipsPopu(mActivity, "确定清除本地缓存？");
                new XPopup.Builder(mActivity).asCustom(tipsPopu).show();
                tipsPopu.setOnItemClearCacheListener(new ConfirmTipsPopu.OnItemClearCacheListener() {
                    @Override
                    public void onClearCache() {

                        DataCleanManager.clearAllCache(mActivity);
                        toast("清除成功");
                        // The label is set to "0M" directly instead of measuring the cache again
                        // after clearing.
                        tvCache.setText("0M");
                    }
                });

                break;
            case R.id.tv_exit:
                SettingLogoutPopu logoutPopu = new SettingLogoutPopu(mActivity, "确定退出当前账号？");
                new XPopup.Builder(mActivity).asCustom(logoutPopu).show();
                // Account state is cleared first, then the login screen is started with the
                // "theme" extra set to 6.
                logoutPopu.setOnItemClearCacheListener(() -> {
                    AccountManger.getInstance().logout();
                    Intent intent = new Intent(this, OneKeyLoginActivity.class);
                    intent.putExtra("theme", 6);
                    startActivity(intent);


                });

                break;
        }
    }

    /**
     * Sends a GET with configName. On a success response the title depends on the name:
     * "registrationAgreement" gets the user agreement title and any other name gets the privacy
     * policy title. The response data goes to the web view as a string. String.valueOf turns null
     * data into the text "null". A response without success shows its msg as a toast. onFail is
     * empty, so a transport failure shows nothing.
     */
    private void queryConfigByName(String configName) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {

                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            String title;
                            // Calling equals on the literal means a null configName falls into the
                            // privacy title branch instead of throwing.
                            if ("registrationAgreement".equals(configName)) {
                                title = "用户协议";
                            } else {
                                title = "隐私政策";
                            }
                            BaseGoto.toWebView(mActivity, title, String.valueOf(response.data),
                                    R.color.bg_color, R.mipmap.ic_back_black, false);
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {
                    }
                });
    }

    /**
     * Posts the chosen type. The parameter shares the field's name, so the success branch reaches
     * the field through SettingActivity.this.
     */
    private void matchFilter(int matchFilter) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/matchFilter"))
                .addParam("type", matchFilter)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {

                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            toast("修改成功");
                            // The field changes only on success. A rejected or failed post leaves
                            // the previous value for the next popup.
                            SettingActivity.this.matchFilter = matchFilter;
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SettingActivity_ViewBinding, after super.onCreate has
        // run.
        ButterKnife.bind(this);
    }

    /**
     * Posts app_ident=user and reads a VersionBean from the response. Four checks run in order,
     * and any one of them ends with the "latest" toast: the installed version code is at least the
     * server version; the version names are equal; the URL is empty; or the URL does not end in
     * ".apk". With installed code 12, server version "13", different names and a URL ending in
     * ".apk", the download runnable is started. A non-numeric server version makes
     * Integer.parseInt throw inside this callback.
     */
    private void getApp() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matchingMusic/musicList"))
                .addParam("app_ident", "user")
                .build().postAsync(new ICallback<MyBaseResponse<VersionBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<VersionBean> response) {

                if (response.data != null) {
                    VersionBean resBean = response.data;
                    int versionCode = AppUtils.getVersionCode(SettingActivity.this);

                    if (versionCode >= Integer.parseInt(resBean.getVersion())) {
//                        当前已经是最新版本
                        toast("已是最新版本~");
                        return;
                    }
                    String vername = AppUtils.getVerName(SettingActivity.this);
                    if (vername.equals(resBean.getVersion_name())) {
                        toast("已是最新版本~");
//                        当前已经是最新版本
                        return;
                    }
                    if (StringUtils.isEmpty(resBean.getUrl())) {
                        toast("已是最新版本~");
//                        当前已经是最新版本
                        return;
                    }
                    if (!resBean.getUrl().endsWith(".apk")) {
                        toast("已是最新版本~");
//                        当前已经是最新版本
                        return;
                    }

                    // The expressions are evaluated left to right, so the int addition happens
                    // before the string concatenation. An installed code of 12 yields "13" for the
                    // local value and "14" for the server value.
                    CheckVersionRunnable runnable = CheckVersionRunnable.from(SettingActivity.this).setDownLoadUrl(resBean.getUrl())
                            .setHandleQzgx(true).setServerUpLoadLocalVersion(AppUtils.getVersionCode(SettingActivity.this) + 1 + "")
                            .setServerVersion(AppUtils.getVersionCode(SettingActivity.this) + 2 + "")
                            .setUpdateMsg(resBean.getReadme())
                            .isUseCostomDialog(true)
                            .setNotifyTitle(getResources().getString(R.string.app_name))
                            .setVersionShow(resBean.getVersion_name());
                    // The check and download run on a pool thread, so the network callback returns
                    // at once.
                    ThreadPoolUtils.newInstance().execute(runnable);

                }
            }

            @Override
            public void onFail(int what, String msg) {

            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    /**
     * This screen reads no intent extras.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }
}
