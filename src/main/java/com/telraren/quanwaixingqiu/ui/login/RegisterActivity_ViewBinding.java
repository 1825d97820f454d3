/*
 * Connects RegisterActivity to its layout: it looks up each annotated view, stores it in the
 * activity's field, and routes clicks on eight of those views to the activity's onClick. Each
 * clickable view is also kept here, so unbind can later detach its listener. Binding happens once
 * in the constructor, and unbind undoes it: it clears the activity's fields and removes the
 * listeners. After that this binder refuses a second unbind.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null on unbind, which marks this binder as spent.
     */
    private RegisterActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvCodeView;
    private View ivWatchView;
    private View tvLoginView;
    private View tvGoLoginView;
    private View tvUserRegistrationAgreementView;
    private View tvPrivateView;
    private View tvSelectView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the given description when the id is missing, so a layout
        // without one of these views stops binding at once instead of leaving a null field.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        View view;
        // For clickable views the view is found once and then cast, so the same instance can serve
        // the field, the kept reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
        // forwards the view to the activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and type-checks in
        // one call and keeps no extra reference.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        target.rlytCode = Utils.findRequiredViewAsType(source, R.id.rlyt_code, "field 'rlytCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_watch, "field 'ivWatch' and method 'onClick'");
        target.ivWatch = Utils.castView(view, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
        ivWatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        target.rlytPwd = Utils.findRequiredViewAsType(source, R.id.rlyt_pwd, "field 'rlytPwd'", RelativeLayout.class);
        target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onClick'");
        target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
        tvGoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_registration_agreement, "field 'tvUserRegistrationAgreement' and method 'onClick'");
        target.tvUserRegistrationAgreement = Utils.castView(view, R.id.tv_user_registration_agreement, "field 'tvUserRegistrationAgreement'", TextView.class);
        tvUserRegistrationAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onClick'");
        target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
        tvPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llytAgree is only stored. The consent toggle is tv_select, which is bound just below.
        target.llytAgree = Utils.findRequiredViewAsType(source, R.id.llyt_agree, "field 'llytAgree'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Reading target into a local and clearing the field first makes a second unbind fail with
        // an exception instead of acting on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field on the activity, so it no longer holds its views after
        // unbinding.
        target.viewTop = null;
        target.ivBack = null;
        target.edtPhone = null;
        target.tvCode = null;
        target.edtCode = null;
        target.rlytCode = null;
        target.ivWatch = null;
        target.edtPwd = null;
        target.rlytPwd = null;
        target.edtInviteCode = null;
        target.tvLogin = null;
        target.tvGoLogin = null;
        target.tvUserRegistrationAgreement = null;
        target.tvPrivate = null;
        target.llytAgree = null;
        target.tvSelect = null;

        // Removes each listener, so the views stop holding the anonymous listeners that refer back
        // to the activity; then the kept references are dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        ivWatchView.setOnClickListener(null);
        ivWatchView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvGoLoginView.setOnClickListener(null);
        tvGoLoginView = null;
        tvUserRegistrationAgreementView.setOnClickListener(null);
        tvUserRegistrationAgreementView = null;
        tvPrivateView.setOnClickListener(null);
        tvPrivateView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
    }
}
