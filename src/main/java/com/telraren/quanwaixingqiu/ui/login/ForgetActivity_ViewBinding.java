/*
 * Binds a ForgetActivity to its layout. The constructor looks up each required view under the
 * source root and stores typed references in the activity's fields. Clickable views also get
 * debounced listeners that all forward to target.onClick, and each of those views is kept in a
 * field here so unbind can detach its listener later. unbind clears the activity's fields and
 * listeners and may run only once per binding; a second call throws IllegalStateException.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. unbind sets it to null and treats null as the sign that
   * the bindings were already cleared.
   */
  private ForgetActivity target;

  /**
   * These View fields keep each clickable view only so that unbind can remove the listener set on
   * it.
   */
  private View view7f090350;

  private View view7f0907e4;

  private View view7f0903d0;

  private View view7f090861;

  private View view7f0903d1;

  private View view7f090464;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    // Utils.findRequiredView throws an exception naming the field when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // One lookup serves both the field and the click handler. castView checks that the view is an
    // ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090350 = view;
    // Every listener here calls the same target.onClick, which must tell the views apart by the
    // View it receives. The debouncing base ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view7f0907e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.rlytCode = Utils.findRequiredViewAsType(source, R.id.rlyt_code, "field 'rlytCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_watch, "field 'ivWatch' and method 'onClick'");
    target.ivWatch = Utils.castView(view, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.rlytPwd = Utils.findRequiredViewAsType(source, R.id.rlyt_pwd, "field 'rlytPwd'", RelativeLayout.class);
    target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f090861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_watch_two, "field 'ivWatch_two' and method 'onClick'");
    target.ivWatch_two = Utils.castView(view, R.id.iv_watch_two, "field 'ivWatch_two'", ImageView.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwd_two = Utils.findRequiredViewAsType(source, R.id.edt_pwd_two, "field 'edtPwd_two'", EditText.class);
    // ll_register gets a click handler but no activity field, so it is held only in view7f090464
    // and is absent from the list of fields that unbind nulls.
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind call throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.ivWatch_two = null;
    target.edtPwd_two = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity after unbind.
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f0907e4.setOnClickListener(null);
    view7f0907e4 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f090861.setOnClickListener(null);
    view7f090861 = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
  }
}
