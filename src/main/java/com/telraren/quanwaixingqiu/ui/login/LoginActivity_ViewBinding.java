/*
 * Wires LoginActivity's view fields and click handling to the inflated login layout, and undoes
 * that wiring on unbind. The constructor looks up each required id under the source view, casts it
 * to the field's type and assigns it into the activity. Nine of those views also get a debouncing
 * click listener that passes the clicked view to the single onViewClicked(View) method. Each of
 * those nine views is also kept in this object's own fields, so that unbind can detach its
 * listener after the activity fields are cleared.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private LoginActivity target;

    /**
     * References to the nine views that carry click listeners, kept only so unbind can remove
     * those listeners; the listeners capture the activity, so while they stay attached the views
     * keep it reachable.
     */
    private View tvCodeClick;
    private View ivWatchClick;
    private View tvPwdLoginClick;
    private View tvLoginClick;
    private View tvRegisterAccountClick;
    private View tvForgetPasswordClick;
    private View tvUserRegistrationAgreementClick;
    private View tvPrivateClick;
    private View tvSelectClick;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, because the same found view is both cast into a field
        // and given a listener.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source, and
        // the description string names the field and method in that message; castView then throws
        // if the view is not the stated type.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeClick = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been re-enabled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view itself is passed on, so onViewClicked must tell the nine sources apart,
                // for example by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step and need no matching
        // click-view field.
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        target.rlytCode = Utils.findRequiredViewAsType(source, R.id.rlyt_code, "field 'rlytCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_watch, "field 'ivWatch' and method 'onViewClicked'");
        target.ivWatch = Utils.castView(view, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
        ivWatchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        target.rlytPwd = Utils.findRequiredViewAsType(source, R.id.rlyt_pwd, "field 'rlytPwd'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
        target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
        tvPwdLoginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_account, "field 'tvRegisterAccount' and method 'onViewClicked'");
        target.tvRegisterAccount = Utils.castView(view, R.id.tv_register_account, "field 'tvRegisterAccount'", TextView.class);
        tvRegisterAccountClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        tvForgetPasswordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three third-party login images get no listener from this binding.
        target.ivAliLogin = Utils.findRequiredViewAsType(source, R.id.iv_ali_login, "field 'ivAliLogin'", ImageView.class);
        target.ivWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
        target.ivTiktokLogin = Utils.findRequiredViewAsType(source, R.id.iv_tiktok_login, "field 'ivTiktokLogin'", ImageView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        // viewTop is bound as a plain View, so no cast or type check happens.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_registration_agreement, "field 'tvUserRegistrationAgreement' and method 'onViewClicked'");
        target.tvUserRegistrationAgreement = Utils.castView(view, R.id.tv_user_registration_agreement, "field 'tvUserRegistrationAgreement'", TextView.class);
        tvUserRegistrationAgreementClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onViewClicked'");
        target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
        tvPrivateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llytAgree = Utils.findRequiredViewAsType(source, R.id.llyt_agree, "field 'llytAgree'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the activity's fields can still be
        // nulled through it.
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws here, instead of failing on the
        // already-null click-view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All twenty view fields are nulled, so dereferencing any of them from the activity after
        // unbind throws NullPointerException instead of touching a stale layout.
        target.tvCode = null;
        target.edtCode = null;
        target.rlytCode = null;
        target.ivWatch = null;
        target.edtPwd = null;
        target.rlytPwd = null;
        target.tvPwdLogin = null;
        target.tvLogin = null;
        target.tvRegisterAccount = null;
        target.tvForgetPassword = null;
        target.ivAliLogin = null;
        target.ivWxLogin = null;
        target.ivTiktokLogin = null;
        target.edtPhone = null;
        target.viewTop = null;
        target.ivBack = null;
        target.tvUserRegistrationAgreement = null;
        target.tvPrivate = null;
        target.llytAgree = null;
        target.tvSelect = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity; the click-view field is then cleared too.
        tvCodeClick.setOnClickListener(null);
        tvCodeClick = null;
        ivWatchClick.setOnClickListener(null);
        ivWatchClick = null;
        tvPwdLoginClick.setOnClickListener(null);
        tvPwdLoginClick = null;
        tvLoginClick.setOnClickListener(null);
        tvLoginClick = null;
        tvRegisterAccountClick.setOnClickListener(null);
        tvRegisterAccountClick = null;
        tvForgetPasswordClick.setOnClickListener(null);
        tvForgetPasswordClick = null;
        tvUserRegistrationAgreementClick.setOnClickListener(null);
        tvUserRegistrationAgreementClick = null;
        tvPrivateClick.setOnClickListener(null);
        tvPrivateClick = null;
        tvSelectClick.setOnClickListener(null);
        tvSelectClick = null;
    }
}
