/*
 * Connects TakeAtActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view, stores it in the target's field, and gives three of
 * them a debounced listener that forwards to onViewClicked. unbind reverses this: it clears every
 * field and listener and can run only once.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TakeAtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TakeAtActivity target;

  /**
   * These three fields keep the views that received click listeners, so unbind can detach them
   * after the target's fields have been cleared.
   */
  private View view2131297104;

  private View view2131298622;

  private View view2131298499;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public TakeAtActivity_ViewBinding(TakeAtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeAtActivity_ViewBinding(final TakeAtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout change shows up here at binding time.
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The view is looked up first and cast afterwards because it serves both as a field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297104 = view;
    // A debounced listener drops quick repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActiveMore = Utils.findRequiredViewAsType(source, R.id.iv_active_more, "field 'ivActiveMore'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131298622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_permission, "field 'tvPermission' and method 'onViewClicked'");
    target.tvPermission = Utils.castView(view, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    view2131298499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeAtActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeader = null;
    target.tvNickname = null;
    target.ivBack = null;
    target.ivActiveMore = null;
    target.rlTitle = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvPermission = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131298622.setOnClickListener(null);
    view2131298622 = null;
    view2131298499.setOnClickListener(null);
    view2131298499 = null;
  }
}
