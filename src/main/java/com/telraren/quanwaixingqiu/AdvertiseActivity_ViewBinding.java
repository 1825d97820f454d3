/*
 * Binds the three views of AdvertiseActivity by id into its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if the
 * id is absent or the view has the wrong type.
 */
package com.telraren.quanwaixingqiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvertiseActivity_ViewBinding implements Unbinder {
  private AdvertiseActivity target;

  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target, View source) {
    this.target = target;

    target.tvSkips = Utils.findRequiredViewAsType(source, R.id.tv_skips, "field 'tvSkips'", TextView.class);
    target.tvStartPageSubmission = Utils.findRequiredViewAsType(source, R.id.tv_start_page_submission, "field 'tvStartPageSubmission'", TextView.class);
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertiseActivity target = this.target;
    // Unbinding is allowed once. The target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkips = null;
    target.tvStartPageSubmission = null;
    target.iv_splash = null;
  }
}
