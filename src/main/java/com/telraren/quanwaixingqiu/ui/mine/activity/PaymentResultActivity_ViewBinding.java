/*
 * Connects PaymentResultActivity's annotated view fields to the views in its layout and sends taps
 * on the back area and on tvLookVip to the activity's onClick. The constructors find each required
 * id, check its type and store the view on the activity. The two clickable views are also kept
 * here so unbind can detach their listeners.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  private View rlBackView;

  /**
   * Kept so unbind can still reach the button after target.tvLookVip has been nulled.
   */
  private View tvLookVipView;

  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // tvLookVip is both a bound field and a click source. A missing id or a view that is not a
    // TextView fails at bind time and names this field.
    view = Utils.findRequiredView(source, R.id.tv_look_vip, "field 'tvLookVip' and method 'onClick'");
    target.tvLookVip = Utils.castView(view, R.id.tv_look_vip, "field 'tvLookVip'", TextView.class);
    tvLookVipView = view;
    // Debounced, so a quick double tap on the result button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // tvUserMoney is bound here with the other fields. The activity changes its visibility later,
    // once the balance request succeeds.
    target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    // Releasing twice throws, because the cleared target is the only record that bindings were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.ivStatus = null;
    target.tvLookVip = null;
    target.tvState = null;
    target.tvPayState = null;
    target.tvPayTime = null;
    target.tvUserMoney = null;

    // Detaching the listeners breaks the link from the views back to the activity, which each
    // listener holds.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvLookVipView.setOnClickListener(null);
    tvLookVipView = null;
  }
}
