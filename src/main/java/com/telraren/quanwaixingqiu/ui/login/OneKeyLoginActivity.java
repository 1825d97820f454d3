package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;

/**
 * 本机号码一键登录。先检查运营商认证环境; 不可用时(这里总是如此)显示原因, 用户点按钮去密码/验证码登录。
 * 启动方带的 "theme" 是授权页的界面样式, 只在认证页拉起时才用得到。
 */
public class OneKeyLoginActivity extends BaseActivity {

    private TextView tvTips;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTips = findViewById(R.id.tv_tips);
        findViewById(R.id.tv_other_login).setOnClickListener(v -> openActivity(LoginActivity.class));
        PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // 环境可用时才会到这里; 运营商认证不可用, 不会被调用
            }

            @Override
            public void onTokenFailed(String ret) {
                runOnUiThread(() -> tvTips.setText("本机号码一键登录暂不可用（" + TokenRet.fromJson(ret).getMsg() + "），请使用密码或验证码登录"));
            }
        }).checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }
}
