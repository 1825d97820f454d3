/*
 * Runs the sign-up screen, which takes a phone number, an SMS code, a password and an optional
 * invite code, checks them on the device and posts them to the register endpoint. On success it
 * stores the returned user in AccountManger, opens ChooseGenderActivity and closes itself. The
 * code button asks the server to text the phone and then starts a countdown on that button. Each
 * agreement link fetches its text by config name and opens it in a web view. Every click goes
 * through onClick, and registering is refused until the consent toggle is on.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.base.utils.InputCheckUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.rlyt_code)
    RelativeLayout rlytCode;
    @BindView(R.id.iv_watch)
    ImageView ivWatch;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.rlyt_pwd)
    RelativeLayout rlytPwd;
    @BindView(R.id.edt_invite_code)
    EditText edtInviteCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.tv_user_registration_agreement)
    TextView tvUserRegistrationAgreement;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.llyt_agree)
    LinearLayout llytAgree;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * Holds whether the password is shown in plain text. It starts false, so the first tap on the
     * eye icon reveals the password.
     */
    private boolean isWatchPwd = false;
    /**
     * Holds the consent state, which only tv_select changes. It starts false, so register() cannot
     * run until the user has tapped tv_select once.
     */
    private boolean isAgree = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the top spacer as tall as the status bar, so the content sits below the
        // transparent status bar set in getStatusBarColor.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // setFlags replaces every paint flag with underline only, which clears anti-aliasing, so
        // it is switched back on right after. The same pair is applied to tvPrivate.
        tvUserRegistrationAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserRegistrationAgreement.getPaint().setAntiAlias(true);
        tvPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivate.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.iv_watch, R.id.tv_login, R.id.tv_go_login,
                R.id.tv_user_registration_agreement, R.id.tv_private, R.id.tv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back arrow and "go to login" fall through to the same back action.
            case R.id.iv_back:
            case R.id.tv_go_login:
                onBackPressed();
                break;
            case R.id.iv_watch:
                // HideReturnsTransformationMethod shows the raw characters and
                // PasswordTransformationMethod masks them; the icon is swapped in the same step,
                // so icon and flag stay in sync.
                if (!isWatchPwd) {
                    isWatchPwd = true;
                    ivWatch.setImageResource(R.mipmap.ic_login_watch_pwd);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isWatchPwd = false;
                    ivWatch.setImageResource(R.mipmap.ic_login_no_watch_pwd);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_login:
                // Consent is checked before any field is validated, and the early return skips
                // register() entirely.
                if(!isAgree){
                    toast("请阅读并同意用户注册协议及隐私政策");
                    return;
                }
                register();
                break;
            case R.id.tv_user_registration_agreement:
                queryConfigByName("registrationAgreement");
                break;
            case R.id.tv_private:
                queryConfigByName("privacyAgreement");
                break;
            case R.id.tv_select:
                // The flag and the start-side drawable change together, so the box image always
                // matches isAgree.
                if (isAgree) {
                    isAgree = false;
                    tvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.ic_chebox_false), null, null, null);

                } else {
                    tvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.registered_icon_selected), null, null, null);
                    isAgree = true;
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so only one
     * message appears. For example, an empty phone and an empty code give only the phone message.
     * The password is trimmed before checking, and only a minimum of 6 characters is tested here.
     * For example, "abc12" (5) stops at the length check, while "abc123" passes it and goes on to
     * InputCheckUtil.isLetterDigit.
     */
    private void register() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String password = edtPwd.getText().toString().trim();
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
        if (StringUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        if(password.length() < 6){
            toast("请输入密码(6~12位字母+数字)");
            return;
        }
        if(!InputCheckUtil.isLetterDigit(password)){
            toast("请输入密码(6~12位字母+数字)");
            return;
        }
        // The request is posted with event "register" and the SMS code as captcha. The invite code
        // is always sent, as an empty string when the box is blank.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/register"))
                .addParam("event", "register")
                .addParam("mobile", phone)
                .addParam("password", password)
                .addParam("captcha", code)
                .addParam("inviteCode", edtInviteCode.getText().toString().trim())
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo> result) {
                        // finish() after opening the next screen keeps this screen off the back
                        // stack. A failed result leaves the user here with the server's message.
                        if (result.isSucc()) {
                            AccountManger.getInstance().setUserInfo(result.data);
                            openActivity(ChooseGenderActivity.class);
                            finish();
                        } else {
                            toast(result.msg);
                        }
                        Log.e("tag", "onSuccess: " + result.toString());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        toast(errorMessage);
                    }
                });
    }

    /**
     * Applies the same two phone checks as register(), then requests an SMS tagged with event
     * "register".
     */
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
                .addParam("event", "register")
                .addParam("mobile", phone)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        // The countdown on tvCode starts only when the server accepts the request,
                        // but the server message is shown in both cases.
                        if (result.isSucc()) {
                            TimerUtil timerUtil = new TimerUtil(tvCode);
                            timerUtil.timers();
                        }
                        toast(result.msg);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        toast(errorMessage);
                    }
                });
    }

    /**
     * Transparent status bar, paired with the viewTop height set in initViewsAndEvents.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler to its views.
        ButterKnife.bind(this);
    }

    //type  registrationAgreement 用户协议  privacyAgreement 隐私政策
    private void queryConfigByName(final String configName) {
        // Fetches the named config with a GET. On success result.data is turned into text and
        // handed to BaseGoto.toWebView with a title; otherwise the server message is toasted.
        ProRequest.get(RegisterActivity.this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName",configName)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if(result.isSucc()){
                            // Any name other than "registrationAgreement" gets the privacy title.
                            // For example, "privacyAgreement" fails the equals test and takes the
                            // second title.
                            String title="registrationAgreement".equals(configName)?"用户协议":"隐私政策";
                            BaseGoto.toWebView(mActivity,title,String.valueOf(result.data),R.color.bg_color,R.mipmap.ic_back_black,false);
                        }else{
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        toast(errorMessage);
                    }
                });
    }
}
