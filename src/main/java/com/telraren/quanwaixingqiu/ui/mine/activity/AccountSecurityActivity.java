/*
 * Hub for account settings that shows the bound phone number masked and links to the phone-change,
 * password and cancellation screens. On every resume it first shows the number cached in
 * AccountManger. It then requests the profile and, on success, redraws the number and writes the
 * new profile back into the cached user info.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.framwork.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.UserInfo;

/**
 * Account and security: change the bound phone, change the password, cancel the account
 */
public class AccountSecurityActivity extends BaseTitleActivity {

    private TextView tvPhone;

    @Override
    protected String getActionBarTitle() {
        return "账号与安全";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        tvPhone = findViewById(R.id.tv_phone);
        // Type "1" is the password-change flow; other values go to the phone-change flow
        findViewById(R.id.ll_phone).setOnClickListener(v -> Goto.goModifyTheBoundMobileActivity(mActivity, "2"));
        findViewById(R.id.tv_change_password).setOnClickListener(v -> Goto.goChangePassWordActivity(mActivity));
        findViewById(R.id.tv_cancellation).setOnClickListener(v -> Goto.goCancellationActivity(mActivity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from the phone-change screen shows the cached number
        // at once, before the server reply arrives.
        showMobile(AccountManger.getInstance().getUserInfo().getUserVo().getMobile());
        loadUserInfo();
    }

    private void showMobile(String mobile) {
        // Keeps the first three and the last four characters, so "12345678901" becomes
        // "123****8901". An empty value, or one shorter than seven characters, is shown unmasked.
        if (!StringUtils.isEmpty(mobile) && mobile.length() >= 7) {
            tvPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        } else {
            tvPhone.setText(mobile);
        }
    }

    /**
     * Reloads the profile after a phone change and shows and saves the new number locally, so the
     * next change verifies the new number
     */
    private void loadUserInfo() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_PERSONAL_DETAILS))
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> result) {
                        // A finishing screen, a failed reply or missing data leaves the shown and
                        // cached number as they are; onFail does nothing either.
                        if (isFinishing() || !result.isSucc() || result.data == null) return;
                        showMobile(result.data.getMobile());
                        // Replaces only the profile part of the cached user info, then saves the
                        // whole object back.
                        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                        userInfo.setUserVo(result.data);
                        AccountManger.getInstance().setUserInfo(userInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}
