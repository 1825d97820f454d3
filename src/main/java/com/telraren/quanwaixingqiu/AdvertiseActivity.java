/*
 * Shows a splash screen with a five-second countdown, then opens the main screen if the user is
 * logged in, or the one-key login screen if not. On first launch, a popup that ignores back
 * presses and outside touches must be confirmed before the countdown starts and the ad is fetched.
 * Confirming the popup stores the first-launch flag. The ad request fills the image and keeps its
 * bean, so tapping the image opens the ad's link. The skip button, the submission button and the
 * ad tap each cancel the timer, so onFinish never navigates a second time.
 */
package com.telraren.quanwaixingqiu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telraren.base.imageload.ImageLoader;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.bean.SplashAdBean;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.WornPopup;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.example.framwork.utils.SPUtils;
import com.lxj.xpopup.XPopup;

public class AdvertiseActivity extends BaseActivity {
    @BindView(R.id.tv_skips)
    TextView tvSkips;
    @BindView(R.id.tv_start_page_submission)
    TextView tvStartPageSubmission;
    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    /**
     * Runs 5000 ms in 1000 ms ticks. onTick divides the remaining milliseconds by 1000 with
     * integer division, so 4980 ms left shows as 4.
     */
    CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            tvSkips.setText("跳过(" + (l / 1000) + "）");
        }

        @Override
        public void onFinish() {
            // The timer can still finish after the activity has begun closing, so navigation
            // happens only while the activity is not finishing.
            if (!isFinishing()) {
                if (isLogin(false)) {
                    Goto.goMain(mActivity);
                } else {
                    Intent intent = new Intent(AdvertiseActivity.this, OneKeyLoginActivity.class);
                    intent.putExtra("theme", 6);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advertis;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initPUserInfo() {
        // Requests account info before the base class initialisation runs.
        AccountManger.getInstance().getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The flag is stored as a String. A missing value reads as the "" default, and any value
        // other than exactly "true" counts as a first launch.
        String isFirst = (String) SPUtils.getInstance().get(mActivity, "isFirst", "");
        if (!"true".equals(isFirst)) {
            WornPopup popup = new WornPopup(mActivity);
            new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(popup)
                    .show();
            // The countdown and the ad fetch start only from this confirm callback, so on a first
            // launch nothing runs until the popup is accepted.
            popup.setOnItemWornPopupLisner(new WornPopup.OnItemWornPopupLisner() {
                @Override
                public void onWornPopup() {
                    SPUtils.getInstance().put(mActivity, "isFirst", "true");
                    timer.start();
                    getAd();
                }
            });
        } else {
            timer.start();
            getAd();
        }

        // Takes the same login-dependent branch as onFinish. The timer is cancelled first so the
        // countdown cannot open a second screen.
        tvSkips.setOnClickListener(view -> {
            timer.cancel();
            if (isLogin(false)) {
                Goto.goMain(mActivity);
            } else {
                Intent intent = new Intent(AdvertiseActivity.this, OneKeyLoginActivity.class);
                intent.putExtra("theme", 6);
                startActivity(intent);
            }
        });
        tvStartPageSubmission.setOnClickListener(view -> {
            timer.cancel();
            Goto.goContributeActivity(mActivity);
        });
        iv_splash.setOnClickListener(view -> {
            if (splashAdBean != null) {
                // Stop the countdown so it does not open another screen over the ad's page.
                timer.cancel();
                Goto.toWebView(this, "", splashAdBean.getJumpLink());
            }
        });
    }

    /**
     * Stays null until an ad loads successfully. While it is null, the image tap does nothing.
     */
    private SplashAdBean splashAdBean;

    private void getAd() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/commerical/gainCommercial"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<SplashAdBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SplashAdBean> result) {
                        // The response can arrive after the activity is closing, and returning
                        // early avoids loading an image into a view that is going away.
                        if (isFinishing()) return;
                        // On a failed result or null data, the ad is not stored and the image
                        // keeps its layout content.
                        if (result.isSucc() && result.data != null) {
                            splashAdBean = result.data;
                            ImageLoader.loadNetImage(AdvertiseActivity.this, AppConfig.getImageUrl(splashAdBean.getImage()), iv_splash);
                        }
                    }

                    @Override
                    public void onFail(int what, String message) {

                    }
                });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from writing to views of a destroyed activity, and
        // stops onFinish from starting navigation.
        timer.cancel();
    }
}
