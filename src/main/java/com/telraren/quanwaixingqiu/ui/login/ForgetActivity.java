/*
 * Reads the phone, code and both password fields directly from the views. getCode and submit each
 * validate the phone on their own, so neither depends on the other having run. Both requests send
 * event forgetPwd with the same mobile number. Password visibility is toggled per field and leaves
 * the typed text unchanged.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;
import com.telraren.base.utils.InputCheckUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;

/**
 * Forgotten password: an SMS code is sent to the phone (event=forgetPwd), the new password is
 * entered twice, and submitting returns to login.
 */
public class ForgetActivity extends BaseActivity {

    View viewTop;
    ImageView ivBack;
    EditText edtPhone;
    TextView tvCode;
    EditText edtCode;
    RelativeLayout rlytCode;
    ImageView ivWatch;
    EditText edtPwd;
    RelativeLayout rlytPwd;
    EditText edtInviteCode;
    TextView tvLogin;
    ImageView ivWatch_two;
    EditText edtPwd_two;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected int getStatusBarColor() {
        // A transparent status bar lets the layout draw beneath it; initViewsAndEvents sizes
        // viewTop to the bar's height so the content starts below it.
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // The layout is shared with sign-up; password recovery needs no invite code
        edtInviteCode.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.iv_watch:
                togglePassword(edtPwd, ivWatch);
                break;
            case R.id.iv_watch_two:
                togglePassword(edtPwd_two, ivWatch_two);
                break;
            case R.id.tv_login:
                submit();
                break;
            case R.id.ll_register:
                // This id opens sign-up without closing the current screen.
                openActivity(RegisterActivity.class);
                break;
        }
    }

    private void togglePassword(EditText editText, ImageView eye) {
        // A password transformation means the text is hidden now. The toggle then shows the text
        // and sets the show icon; otherwise it hides the text again and sets the other icon.
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        eye.setImageResource(hidden ? R.mipmap.registered_icon_show : R.mipmap.registered_icon_disshow);
        // Puts the cursor after the last character once the display mode changes, so typing
        // continues at the end.
        editText.setSelection(editText.getText().length());
    }

    private void getCode() {
        String phone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            toast("请输入正确的手机号");
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/sms/aliSend"))
                .addParam("event", "forgetPwd")
                .addParam("mobile", phone)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                if (data.isSucc()) {
                    // The countdown on tvCode starts only when the SMS request succeeds; the
                    // server message is shown in both cases.
                    new TimerUtil(tvCode).timers();
                }
                toast(data.msg);
            }

            @Override
            public void onFail(int errCode, String msg) {
                toast(msg);
            }
        });
    }

    private void submit() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // The password is trimmed, and the confirmation is trimmed the same way before comparing,
        // so leading or trailing spaces never reach the server.
        String password = edtPwd.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so only one toast appears per
        // tap.
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            toast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // The hint asks for 6 to 12 letters plus digits; whether a password passes is decided by
        // InputCheckUtil.isLetterDigit.
        if (!InputCheckUtil.isLetterDigit(password)) {
            toast("请输入密码(6~12位字母+数字)");
            return;
        }
        if (!password.equals(edtPwd_two.getText().toString().trim())) {
            toast("两次输入的密码不一致");
            return;
        }
        // The SMS code and the trimmed password are sent with the same event and phone number that
        // getCode used.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_FORGET_PWD))
                .addParam("event", "forgetPwd")
                .addParam("mobile", phone)
                .addParam("captcha", code)
                .addParam("password", password)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                toast(data.msg);
                // finish runs only on success, so a failed reset keeps the entered values for
                // another try.
                if (data.isSucc()) {
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                toast(msg);
            }
        });
    }
}
