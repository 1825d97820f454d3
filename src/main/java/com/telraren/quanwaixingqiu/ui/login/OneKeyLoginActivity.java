package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.BaseRequestInfo;
import com.telraren.quanwaixingqiu.model.UserInfo;

/**
 * One-key login with this phone's number. It first checks the carrier auth environment; when that
 * is unavailable (always the case here) it shows the reason, and a button leads to password or code
 * login. The caller's "theme" is the auth page's UI style, needed only when that page is opened.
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
                runOnUiThread(() -> login(TokenRet.fromJson(ret).getToken()));
            }

            @Override
            public void onTokenFailed(String ret) {
                runOnUiThread(() -> tvTips.setText("本机号码一键登录暂不可用（" + TokenRet.fromJson(ret).getMsg() + "），请使用密码或验证码登录"));
            }
        }).checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * The server turns the carrier's token into the number's account; then as the password login:
     * the user is saved, the headers set, and the next screen follows from the profile.
     */
    private void login(String token) {
        ProRequest.get(this).setUrl(AppConfig.getUrl(AppConfig.URL_PHONE_ONE_LOGIN))
                .addParam("token", token)
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo> data) {
                if (!data.isSucc()) {
                    toast(data.msg);
                    return;
                }
                AccountManger.getInstance().setUserInfo(data.data);
                BaseRequestInfo.setHeaders();
                AccountManger.getInstance().loginTim();
                openActivity(LoginActivity.nextScreen(data.data.getUserVo()));
            }

            @Override
            public void onFail(int errCode, String msg) {
                toast(msg);
            }
        });
    }
}
