/*
 * Binds ChangeAvatarActivity's change button and two images from a root view into the activity's
 * fields, and sends taps on the button to onViewClicked. unbind undoes both the field assignments
 * and the click listener.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

/** 修改 */
public class ChangeAvatarActivity_ViewBinding implements Unbinder {
  private ChangeAvatarActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View tvChangeBtnView;

  public ChangeAvatarActivity_ViewBinding(ChangeAvatarActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAvatarActivity_ViewBinding(final ChangeAvatarActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id produces an error that
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_change_btn, "field 'tvChangeBtn' and method 'onViewClicked'");
    target.tvChangeBtn = Utils.castView(view, R.id.tv_change_btn, "field 'tvChangeBtn'", TextView.class);
    tvChangeBtnView = view;
    // A debouncing listener drops a repeat tap that arrives before the previous one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeAvatarActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeBtn = null;
    target.ivImg = null;
    target.ivBack = null;

    tvChangeBtnView.setOnClickListener(null);
    tvChangeBtnView = null;
  }
}
