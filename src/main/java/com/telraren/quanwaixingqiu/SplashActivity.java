/*
 * Splash screen that shows a fixed image, waits three seconds, then chooses where to go. On a
 * first run it blocks behind a notice popup that ignores back presses and outside taps. Accepting
 * the notice stores the isFirst flag and calls goNext. goNext sets up the SDKs, starts exactly one
 * next screen (guide pages, the daily advert, main, or one-key login) and then finishes the
 * splash.
 */
package com.telraren.quanwaixingqiu;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.updater.SpUtils;
import com.telraren.base.utils.StringUtils;
import com.telraren.quanwaixingqiu.bean.SplashAdBean;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.WornPopup;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.example.framwork.utils.SPUtils;
import com.lxj.xpopup.XPopup;

public class SplashActivity extends BaseActivity {

    private SplashAdBean splashAdBean;

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void initPUserInfo() {
        // Calling getInstance here creates the account singleton, which reads the saved user from
        // preferences before the splash goes on.
        AccountManger.getInstance().getUserInfo();
        super.initPUserInfo();

    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        Glide.with(this).load(R.drawable.splash).into(iv_splash);
        StatusBarUtils.translucentStatusBar(this, true, true);


        // On first launch, show the notice popup before continuing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the delay finishes the splash; nothing opens after that.
                if (isFinishing()) return;
                // Only the stored string "true" counts as seen; any other value, including the
                // default when nothing is stored, shows the notice.
                if (!"true".equals(SPUtils.getInstance().get(mActivity, "isFirst", ""))) {

                    WornPopup wornPopup = new WornPopup(mActivity);
                    new XPopup.Builder(mActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(wornPopup).show();
                    wornPopup.setOnItemWornPopupLisner(new WornPopup.OnItemWornPopupLisner() {
                        @Override
                        public void onWornPopup() {
                            // The flag is written only on accepting, so leaving the app at the
                            // popup shows it again on the next launch.
                            SPUtils.getInstance().put(mActivity, "isFirst", "true");
                            goNext();

                        }
                    });
                } else {
                    goNext();
                }


            }
        }, 3000);

    }


    public void goNext() {
        // SDK setup happens only here, after the notice has been accepted now or on an earlier
        // launch.
        AppApplication.getInstance().initSDK();
        String currentDate = getCurrentDate();
        String qw_ad_date = (String) SPUtils.getInstance().get(mActivity, "QW_AD_DATE", "");
        // The branch order matters: guide pages win until isStart is set, then the once-a-day
        // advert, and only then does login state pick main or one-key login.
        if (!SpUtils.getInstance(mActivity).getBoolean("isStart")) {
            startActivity(new Intent(mActivity, GuidePageActivity.class));
        } else if (!currentDate.equals(qw_ad_date)) {
            // The advert shows once a day; it goes on to Main or the login screen itself.
            SPUtils.getInstance().put(mActivity, "QW_AD_DATE", currentDate);
            startActivity(new Intent(mActivity, AdvertiseActivity.class));
        } else if (isLogin(false)) {
            Goto.goMain(mActivity);
        } else {
            Intent intent = new Intent(SplashActivity.this, OneKeyLoginActivity.class);
            intent.putExtra("theme", 6);
            startActivity(intent);
        }

        // Every branch ends here, so the splash leaves the back stack and Back from the next
        // screen does not return to it.
        finish();
    }


    /**
     * Day-level text such as yyyy/MM/dd makes two launches on the same calendar day compare equal
     * against QW_AD_DATE, while a launch on the next day differs.
     */
    public String getCurrentDate() {
        long nowDate = System.currentTimeMillis();
        final String pattern = "yyyy/MM/dd";
        String currentDate = StringUtils.getTime(nowDate, pattern);
        return currentDate;
    }


}
