/*
 * Connects BecomeAVIPActivity to its layout. The constructor looks up each view by id under a root
 * view and assigns it to the matching activity field. For the six clickable ids it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, so every click in the screen goes
 * through that one switch. unbind undoes all of this by nulling the fields and removing the
 * listeners. It works once only: a second call finds target null and throws IllegalStateException.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class BecomeAVIPActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private BecomeAVIPActivity target;

  /**
   * Each View field below holds one view that received a click listener, kept so unbind can remove
   * the listener later.
   */
  private View view7f09062b;

  private View view7f090350;

  private View view7f090655;

  private View view7f090459;

  private View view7f090351;

  private View view7f09095a;

  @UiThread
  public BecomeAVIPActivity_ViewBinding(BecomeAVIPActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeAVIPActivity_ViewBinding(final BecomeAVIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field or method in that error.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_of_validity, "field 'tvTermOfValidity'", TextView.class);
    target.llMaster = Utils.findRequiredViewAsType(source, R.id.ll_master, "field 'llMaster'", LinearLayout.class);
    target.tvOpenTips = Utils.findRequiredViewAsType(source, R.id.tv_open_tips, "field 'tvOpenTips'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivAlipaySelector = Utils.findRequiredViewAsType(source, R.id.iv_alipay_selector, "field 'ivAlipaySelector'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, saved for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_alipay_selector, "field 'rlAlipaySelector' and method 'onClick'");
    target.rlAlipaySelector = Utils.castView(view, R.id.rl_alipay_selector, "field 'rlAlipaySelector'", RelativeLayout.class);
    view7f09062b = view;
    // The debouncing listener ignores further clicks until the main thread's next loop pass, so
    // rapid double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAlipayTips = Utils.findRequiredViewAsType(source, R.id.tv_alipay_tips, "field 'tvAlipayTips'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivWechatSelector = Utils.findRequiredViewAsType(source, R.id.iv_wechat_selector, "field 'ivWechatSelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_selector, "field 'rlWechatSelector' and method 'onClick'");
    target.rlWechatSelector = Utils.castView(view, R.id.rl_wechat_selector, "field 'rlWechatSelector'", RelativeLayout.class);
    view7f090655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechatTips = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tips, "field 'tvWechatTips'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.dtvTxt = Utils.findRequiredViewAsType(source, R.id.dtv_txt, "field 'dtvTxt'", DrawableTextView.class);
    target.tvConfirmAgreementAndPay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_agreement_and_pay, "field 'tvConfirmAgreementAndPay'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Found without a cast, because the field is declared as a plain View.
    target.viewHight = Utils.findRequiredView(source, R.id.view_hight, "field 'viewHight'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_pay, iv_back_black and tv_xufei_tips have no activity field; they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    view7f090459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onClick'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xufei_tips, "method 'onClick'");
    view7f09095a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeAVIPActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and call
    // setOnClickListener on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked as done before the fields are released.
    this.target = null;

    // Dropping the view references means the activity object no longer holds the layout after
    // unbinding.
    target.imgHead = null;
    target.tvNickname = null;
    target.tvTermOfValidity = null;
    target.llMaster = null;
    target.tvOpenTips = null;
    target.rvContent = null;
    target.ivAlipay = null;
    target.ivAlipaySelector = null;
    target.rlAlipaySelector = null;
    target.tvAlipayTips = null;
    target.ivWechat = null;
    target.ivWechatSelector = null;
    target.rlWechatSelector = null;
    target.tvWechatTips = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.dtvTxt = null;
    target.tvConfirmAgreementAndPay = null;
    target.llBottom = null;
    target.viewHight = null;
    target.ivBack = null;

    // Removing each listener stops these views from calling back into the activity; the reference
    // is then dropped.
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
    view7f090655.setOnClickListener(null);
    view7f090655 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f09095a.setOnClickListener(null);
    view7f09095a = null;
  }
}
