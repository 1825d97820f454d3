/*
 * Shows the signed-in user's wallet: a gold balance fetched from the server, links to recharge and
 * record screens, and three tabbed fragment pages. The base activity takes the layout and
 * status-bar settings from the overridden hooks. ButterKnife.bind then fills the view fields and
 * click handling, and initViewsAndEvents sizes the top spacer, starts the balance request and
 * attaches the pager. getUserInfo also runs on every onRestart, and each successful response
 * updates both tvMoney and the user record cached in AccountManger.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.HelpFeedbackPopu;
import com.telraren.quanwaixingqiu.ui.mine.fragment.GiftWallFragment;
import com.telraren.quanwaixingqiu.ui.mine.fragment.OrganizeFragmnet;
import com.telraren.quanwaixingqiu.ui.mine.fragment.PlatformGiftFragmnet;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.widget.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class WalletActivity extends BaseActivity {
    /**
     * Passed to setViewPager with the fragment list, so the title at each index goes with the
     * fragment at that index; reordering one list means reordering the other.
     */
    private String[] mTabNames = {"平台赠送", "礼物墙", "组织活动"};

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // WalletActivity_ViewBinding, using the window's decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        // A transparent status bar with light text (needStatusBarDarkText returns false) lets the
        // layout draw behind the bar, which is why viewTop is resized below.
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the top spacer exactly as tall as the status bar, so the header starts below the
        // transparent bar instead of under it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);

        getUserInfo();
        PlatformGiftFragmnet platformGiftFragmnet = new PlatformGiftFragmnet();
        GiftWallFragment giftWallFragment = new GiftWallFragment();
        OrganizeFragmnet organizeFragmnet = new OrganizeFragmnet();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(platformGiftFragmnet);
        fragments.add(giftWallFragment);
        fragments.add(organizeFragmnet);
        tabTitle.setViewPager(vpView, mTabNames, mActivity, fragments);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from being stopped, for example when the
        // user returns from RechargeActivity, so the balance is fetched again.
        getUserInfo();
    }

    public void getUserInfo() {
        // A logged-out user gets no request, and tvMoney keeps whatever text it already shows.
        if (!AccountManger.getInstance().isLogin()) {
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> response) {
                        // Only a response flagged successful touches the cache or the view; if the
                        // flag is unsuccessful, or onFail runs, the old balance stays on screen.
                        if (response.isSucc()) {
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            // Replaces only the userVo part of the cached UserInfo and writes the
                            // whole object back, so the other cached fields are kept.
                            userInfo.setUserVo(response.data);
                            AccountManger.getInstance().setUserInfo(userInfo);
                            int gold = response.data.getGold();
                            // The gold value is shown as a plain integer: a gold of 350 becomes
                            // the text "350".
                            tvMoney.setText(String.valueOf(gold));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_rule, R.id.iv_share, R.id.tv_submit, R.id.tv_profit, R.id.ll_submit, R.id.ll_profit, R.id.tv_consume, R.id.tv_recharge})
    public void onClick(View view) {
        // A new Bundle on each click keeps the "type" extra from one click out of the next screen.
        bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_rule:
                HelpFeedbackPopu popu = new HelpFeedbackPopu(this);
                new XPopup.Builder(mActivity)
                        .asCustom(popu)
                        .show();
                break;
            case R.id.iv_share:
                openActivity(RecommendedOutsideTheCircleActivity.class);
                break;
            // tv_profit and ll_profit share one branch, so tapping either opens
            // ProfitRecordActivity; tv_submit and ll_submit are paired the same way for
            // RechargeActivity.
            case R.id.tv_profit:
            case R.id.ll_profit:
                openActivity(ProfitRecordActivity.class);
                break;
            case R.id.tv_submit:
            case R.id.ll_submit:
                openActivity(RechargeActivity.class);
                break;
            // ConsumeRecordActivity serves both record lists, told apart by the "type" extra: 1
            // comes from tv_consume and 2 from tv_recharge.
            case R.id.tv_consume:
                bundle.putInt("type", 1);
                openActivity(ConsumeRecordActivity.class, bundle);
                break;
            case R.id.tv_recharge:
                bundle.putInt("type", 2);
                openActivity(ConsumeRecordActivity.class, bundle);
                break;

        }
    }

    /**
     * Looks up a server config value by name with a GET. On success it opens the response data, as
     * a string, in a web view with a fixed title; an unsuccessful response shows its msg as a
     * toast, and onFail does nothing.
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
                            BaseGoto.toWebView(mActivity, "须知&反馈", String.valueOf(response.data));
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

}
