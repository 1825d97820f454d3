/*
 * Connects ChangePassWordActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and sends clicks on three of them to the activity's onClick. unbind
 * reverses this: it nulls the fields, detaches those listeners and may run only once per instance.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

/**
 * Keeps the target activity and the three clickable views. unbind needs them later to remove the
 * listeners it attached.
 */
public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  private View rlBackView;

  private View tvOldPasswordModificationView;

  private View tvMobileNumberModificationView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's inflated
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has the wrong
    // type. The quoted description is used in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Looks the view up once and keeps it. The same instance then serves both as the field value
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
    // activity's onClick. The clicked view is passed on, so the switch there can read its id.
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
    view = Utils.findRequiredView(source, R.id.tv_old_password_modification, "field 'tvOldPasswordModification' and method 'onClick'");
    target.tvOldPasswordModification = Utils.castView(view, R.id.tv_old_password_modification, "field 'tvOldPasswordModification'", TextView.class);
    tvOldPasswordModificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_number_modification, "field 'tvMobileNumberModification' and method 'onClick'");
    target.tvMobileNumberModification = Utils.castView(view, R.id.tv_mobile_number_modification, "field 'tvMobileNumberModification'", TextView.class);
    tvMobileNumberModificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. After that, the activity's view fields are null and the three
   * views no longer forward clicks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind fails fast here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.tvOldPasswordModification = null;
    target.tvMobileNumberModification = null;

    // Removing the listeners drops the anonymous listeners' references to the activity as well.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvOldPasswordModificationView.setOnClickListener(null);
    tvOldPasswordModificationView = null;
    tvMobileNumberModificationView.setOnClickListener(null);
    tvMobileNumberModificationView = null;
  }
}
