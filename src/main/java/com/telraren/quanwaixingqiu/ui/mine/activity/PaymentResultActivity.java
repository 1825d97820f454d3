/*
 * Shows the result of a purchase: a gold-coin top-up when the intent extra "type" is 1, otherwise
 * a membership payment. initViewsAndEvents reads type, money and payType from the launching intent
 * and fills in the title, status, amount or time, and payment-method texts. For a membership it
 * marks the cached account and the chat module as VIP on the spot, with no server call. For a
 * top-up it requests the personal details from the server. On success it stores them in
 * AccountManger and shows the current gold balance. onClick uses the stored type to choose between
 * simply closing and opening the VIP page first.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付结果页
 */
public class PaymentResultActivity extends BaseActivity {
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_look_vip)
    TextView tvLookVip;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_user_money)
    TextView tvUserMoney;

    /**
     * Set in initViewsAndEvents and read again in onClick. It is -1 when the extra is absent, and
     * that takes the membership branch.
     */
    private int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        type = getIntent().getIntExtra("type", -1);
        String money = getIntent().getStringExtra("money");
        int payType = getIntent().getIntExtra("payType", -1);
        if (type == 1) {
            // The request is asynchronous, so the balance line is filled in after the texts below
            // are already shown.
            getUserInfo();
            centerTitle.setText("金币充值");
            tvState.setText("充值成功");
            tvLookVip.setText("充值完成");
            tvPayTime.setText("充值金额: " + money + " 金币");
        } else {
            centerTitle.setText("支付结果");
            tvState.setText("支付成功");
            // The shown payment time is the device clock when this page opens, formatted as
            // year.month.day hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            Date date = new Date(System.currentTimeMillis());
            tvPayTime.setText("支付时间: " + sdf.format(date));
            tvLookVip.setText("查看会员");

            // Sets the VIP flag on the cached user object and saves it back, so other screens that
            // read AccountManger see the membership at once. ChatVipUtil gets the same flag for
            // the chat side.
            AccountManger.getInstance().getUserInfo().getUserVo().setIsVip(1);
            AccountManger.getInstance().setUserInfo(AccountManger.getInstance().getUserInfo());
            ChatVipUtil.getInstance().setIsVip(true);
        }

        // Only payType 1 shows the Alipay label; any other value, including -1 for a missing
        // extra, shows WeChat.
        if (payType == 1) {
            tvPayState.setText("支付方式: 支付宝支付");
        } else {
            tvPayState.setText("支付方式: 微信支付");
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_look_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
            case R.id.tv_look_vip:
                // A top-up result only closes the page. A membership result opens the VIP page and
                // then closes this one, so going back does not return here.
                if (type == 1) {
                    finish();
                } else {
                    Goto.goBecomeAVIPActivity(this);
                    finish();
                }
                break;
        }
    }

    private void getUserInfo() {
        // Without a login no request is made, and tvUserMoney keeps the visibility set in the
        // layout.
        if (!AccountManger.getInstance().isLogin()) {
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> data) {
                        // The returned UserVo replaces the cached user's whole UserVo before it is
                        // saved. The gold value shown comes from the same response, and only a
                        // successful reply makes the balance line visible.
                        if (data.isSucc()) {
                            tvUserMoney.setVisibility(View.VISIBLE);
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            userInfo.setUserVo(data.data);
                            AccountManger.getInstance().setUserInfo(userInfo);
                            int gold = data.data.getGold();
                            tvUserMoney.setText("当前金额: " + gold);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

}
