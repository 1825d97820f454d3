/*
 * Runs the login screen, which offers SMS-code login and password login over one phone field.
 * onViewClicked routes every bound click. The login button requires the agreement toggle and an
 * 11-character phone number, then picks a mode by whether rlytCode is visible. Each request goes
 * through ProRequest with an async callback. On success the user is stored in AccountManger and
 * the app opens the next screen: nextScreen decides this for password login, and gotoNext for SMS
 * login. Every onFail handler is empty, so a failed request leaves the screen unchanged.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.base.utils.InputCheckUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.BaseRequestInfo;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.ui.ChooseTagActivity;
import com.telraren.quanwaixingqiu.ui.EditInfoActivity;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.mine.presenter.AccountPresenter;
import com.telraren.quanwaixingqiu.ui.mine.presenter.TestNetPresenter;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;

public class LoginActivity extends BaseActivity {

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
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register_account)
    TextView tvRegisterAccount;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.iv_tiktok_login)
    ImageView ivTiktokLogin;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.iv_ali_login)
    ImageView ivAliLogin;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.tv_user_registration_agreement)
    TextView tvUserRegistrationAgreement;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.llyt_agree)
    LinearLayout llytAgree;

    /**
     * True while the password is shown as plain text. The iv_watch case toggles it together with
     * the eye icon.
     */
    private boolean isWatchPwd = false;
    /**
     * Starts false, so the login button is refused until tv_select has been tapped.
     */
    private boolean isAgree = false;
    private AccountPresenter loginP;
    private AccountPresenter RP;

    private TestNetPresenter testNetPresenter;

    @Override
    protected void getIntentData(Intent intent) {}

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initPUserInfo() {
        AccountManger.getInstance().getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height, because the status bar colour is
        // transparent and content would otherwise sit under it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        AppManager.getAppManager().finishAllActivity(LoginActivity.class);
        // When isLogin(false) reports an existing session, the form is skipped and this activity
        // finishes so Back does not return to it.
        if (isLogin(false)) {
            Goto.goMain(mActivity);
            finish();
        }
    }

    @OnClick({
            R.id.iv_watch,
            R.id.tv_code,
            R.id.tv_login,
            R.id.tv_register_account,
            R.id.tv_forget_password,
            R.id.tv_pwd_login,
            R.id.tv_select,
            R.id.tv_private,
            R.id.tv_user_registration_agreement
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // Each tap flips isAgree, and the start drawable shows the new state.
                if (isAgree) {
                    isAgree = false;
                    tvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.ic_agree_select_no), null, null, null);
                } else {
                    tvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.registered_icon_selected_pupo), null, null, null);
                    isAgree = true;
                }
                break;
            case R.id.tv_private:
                // Both agreement links fetch their text from the server, and queryConfigByName
                // opens it in a web view.
                queryConfigByName("privacyAgreement");
                break;
            case R.id.tv_user_registration_agreement:
                queryConfigByName("registrationAgreement");
                break;
            case R.id.iv_watch:
                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them, so the icon and the field change
                // together.
                if (!isWatchPwd) {
                    isWatchPwd = true;
                    ivWatch.setImageResource(R.mipmap.registered_icon_show);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isWatchPwd = false;
                    ivWatch.setImageResource(R.mipmap.registered_icon_disshow);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_login:
                // Checks run in order and stop at the first failure: agreement, empty phone, then
                // a length of exactly 11. For example, "1380013800" has 10 characters and is
                // rejected.
                if (!isAgree) {
                    toast("请阅读并同意用户注册协议及隐私政策");
                    return;
                }
                if (edtPhone.getText().toString().isEmpty()) {
                    toast("请输入手机号");
                    return;
                }
                if (edtPhone.getText().toString().length() != 11) {
                    toast("请输入正确的手机号");
                    return;
                }
                // The mode comes from rlytCode's visibility, which only the tv_pwd_login toggle
                // changes. The code is trimmed for the emptiness check but sent untrimmed.
                if (rlytCode.getVisibility() == View.VISIBLE) {
                    if (edtCode.getText().toString().trim().isEmpty()) {
                        toast("请输入验证码");
                        return;
                    }
                    loginPhone(edtPhone.getText().toString(), edtCode.getText().toString());
                } else {
                    if (edtPwd.getText().toString().isEmpty()) {
                        toast("请输入密码");
                        return;
                    }
                    // Only the minimum length of 6 is checked here. InputCheckUtil.isLetterDigit
                    // then decides the allowed characters.
                    if (edtPwd.getText().toString().length() < 6) {
                        toast("请输入密码(6~12位字母+数字)");
                        return;
                    }
                    if (!InputCheckUtil.isLetterDigit(edtPwd.getText().toString())) {
                        toast("请输入密码(6~12位字母+数字)");
                        return;
                    }
                    loginPwd(edtPhone.getText().toString(), edtPwd.getText().toString());
                }
                break;
            case R.id.tv_register_account:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                openActivity(ForgetActivity.class);
                break;
            case R.id.tv_pwd_login:
                // The toggle reads its own label: "密码登录" switches to the password form and
                // relabels the toggle, and any other label switches back. The label and the two
                // layouts' visibility must stay in step, because the login branch reads
                // visibility, not the label.
                if ("密码登录".equals(tvPwdLogin.getText().toString().trim())) {
                    tvPwdLogin.setText("验证码登录");
                    rlytCode.setVisibility(View.GONE);
                    rlytPwd.setVisibility(View.VISIBLE);
                } else {
                    tvPwdLogin.setText("密码登录");
                    rlytCode.setVisibility(View.VISIBLE);
                    rlytPwd.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone is trimmed here but not in the login check. For example, " 13800138000" passes
        // here as 11 characters but fails login as 12.
        String phone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            toast("请输入正确的手机号");
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/sms/aliSend"))
                .addParam("event", "login")
                .addParam("mobile", phone)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                // The countdown on tvCode starts only when the send succeeds, but the server
                // message is shown either way.
                if (data.isSucc()) {
                    new TimerUtil(tvCode).timers();
                }
                toast(data.msg);
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    /**
     * 密码登陆
     */
    private void loginPwd(String mobile, String password) {
        // Posts the phone and password. On success, the user is stored before setHeaders and
        // loginTim run, and the screen from nextScreen opens without finishing this activity.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/login"))
                .addParam("event", "login")
                .addParam("mobile", mobile)
                .addParam("password", password)
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo> data) {
                if (data.isSucc()) {
                    AccountManger.getInstance().setUserInfo(data.data);
                    BaseRequestInfo.setHeaders();
                    AccountManger.getInstance().loginTim();
                    toast("登陆成功");
                    openActivity(nextScreen(data.data.getUserVo()));
                } else {
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    /**
     * The screen after a password login (or a one-key login), by profile completeness as described
     * in loginPwd.
     */
    static Class<?> nextScreen(UserInfo.UserVoBean userVo) {
        // userVo must be non-null. Checks run outer to inner: missing city or birthday goes to
        // ChooseGenderActivity, missing hobby ids or names to ChooseTagActivity, and missing
        // avatar or nickname to EditInfoActivity. Only a complete profile reaches MainActivity.
        // For example, a set city and birthday with empty hobbyIds gives ChooseTagActivity.
        if (!StringUtils.isEmpty(userVo.getCity()) && !StringUtils.isEmpty(userVo.getBirthday())) {
            if (!StringUtils.isEmpty(userVo.getHobbyIds()) && !StringUtils.isEmpty(userVo.getHobbyNames())) {
                if (!StringUtils.isEmpty(userVo.getAvatar()) && !StringUtils.isEmpty(userVo.getNickname())) {
                    return MainActivity.class;
                } else {
                    return EditInfoActivity.class;
                }
            } else {
                return ChooseTagActivity.class;
            }
        } else {
            return ChooseGenderActivity.class;
        }
    }

    /**
     * 短信登陆
     */
    private void loginPhone(String mobile, String captcha) {
        // Posts the phone and the SMS captcha. Unlike loginPwd, only setUserInfo runs before
        // routing.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/loginForCaptcha"))
                .addParam("event", "login")
                .addParam("mobile", mobile)
                .addParam("captcha", captcha)
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo> data) {
                if (data.isSucc()) {
                    AccountManger.getInstance().setUserInfo(data.data);
                    toast("登陆成功");
                    // Passes true when getIsGender() is anything but 1 or hobbyIds is empty. For
                    // example, isGender 1 with hobbyIds "" still goes to ChooseGenderActivity.
                    gotoNext(data.data.getUserVo().getIsGender() != 1 || TextUtils.isEmpty(data.data.getUserVo().getHobbyIds()));
                } else {
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    /**
     * True opens ChooseGenderActivity and false goes to the main screen. Either way this activity
     * finishes, so Back does not return to login.
     */
    public void gotoNext(boolean isGender) {
        if (isGender) {
            openActivity(ChooseGenderActivity.class);
        } else {
            Goto.goMain(this);
        }
        finish();
    }

    /**
     * 协议跳转
     *
     * @param configName registrationAgreement  用户协议  privacyAgreement  隐私政策
     */
    private void queryConfigByName(final String configName) {
        // Sends a GET with configName. Only "registrationAgreement" gets the "用户协议" title, and any
        // other name gets "隐私政策". The response data is passed to the web view as a string.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build().getAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data1) {
                if (data1.isSucc()) {
                    String title = "registrationAgreement".equals(configName) ? "用户协议" : "隐私政策";
                    BaseGoto.toWebView(mActivity, title, String.valueOf(data1.data), R.color.bg_color, R.mipmap.ic_back_black, false);
                } else {
                    toast(data1.msg);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }
}
