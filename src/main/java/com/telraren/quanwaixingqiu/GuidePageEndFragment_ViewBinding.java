/*
 * Binds ivThumb and tvInto from the fragment's view, and sends tvInto clicks to onViewClicked
 * through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeated clicks. Unbind
 * clears both fields and detaches the listener.
 */
package com.telraren.quanwaixingqiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuidePageEndFragment_ViewBinding implements Unbinder {
  private GuidePageEndFragment target;

  private View intoView;

  @UiThread
  public GuidePageEndFragment_ViewBinding(final GuidePageEndFragment target, View source) {
    this.target = target;

    View view;
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_into, "field 'tvInto' and method 'onViewClicked'");
    target.tvInto = Utils.castView(view, R.id.tv_into, "field 'tvInto'", TextView.class);
    // The clicked view is kept so that unbind can remove its listener later.
    intoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvInto = null;

    // Removing the listener stops clicks from reaching a fragment whose bound fields have just
    // been cleared.
    intoView.setOnClickListener(null);
    intoView = null;
  }
}
