/*
 * Binds WalletActivity's view fields and click handling. The constructor looks up each view by id
 * under a root view, stores it on the activity, and gives every clickable view a listener that
 * forwards to WalletActivity.onClick. Each clickable view is also kept in a private field here, so
 * unbind can later detach its listener and drop the references. unbind may be called only once per
 * instance; a second call throws.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WalletActivity target;

  private View view7f090350;

  private View view7f0908fa;

  private View view7f0907ef;

  private View view7f09046f;

  private View view7f0908e8;

  private View view7f0908d6;

  private View view7f09045d;

  private View view7f0903bb;

  private View view7f09091e;

  /**
   * Searches from the window's decor view, so every bound id must exist somewhere in the
   * activity's content.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is not found under source, and castView throws when the
   * view is not of the requested class; the description strings name the field or method in that
   * error.
   */
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090350 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a fast double tap does not open a
    // target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view7f0908fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvMoney, tabTitle and vpView only need a lookup with a type check because they carry no
    // click handler.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09091e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit, "field 'tvProfit' and method 'onClick'");
    target.tvProfit = Utils.castView(view, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    view7f0908d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onClick'");
    target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    view7f0907ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view7f0908e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    // These last three views are looked up only to attach the listener; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f0903bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profit, "method 'onClick'");
    view7f09045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    view7f09046f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target is cleared first, so a second unbind fails at this check instead of running the rest
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; any later use of these fields sees null.
    target.viewTop = null;
    target.ivBack = null;
    target.tvRule = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.tvProfit = null;
    target.tvConsume = null;
    target.tvRecharge = null;
    target.tabTitle = null;
    target.vpView = null;

    // The anonymous listeners capture target, so removing them breaks each view's link back to the
    // activity.
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f0908fa.setOnClickListener(null);
    view7f0908fa = null;
    view7f09091e.setOnClickListener(null);
    view7f09091e = null;
    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
    view7f0907ef.setOnClickListener(null);
    view7f0907ef = null;
    view7f0908e8.setOnClickListener(null);
    view7f0908e8 = null;
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f09046f.setOnClickListener(null);
    view7f09046f = null;
  }
}
