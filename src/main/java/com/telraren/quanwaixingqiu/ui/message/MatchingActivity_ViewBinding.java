/*
 * Wires MatchingActivity's views and clicks when ButterKnife.bind creates it. It finds three
 * required views and stores them in the activity's fields, then sets debounced click listeners on
 * the cancel text and the back image. A cancel click calls the no-argument handler and then the
 * View handler; a back click calls only the View handler. unbind nulls the fields and removes the
 * listeners.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.widget.CircleImageView;

public class MatchingActivity_ViewBinding implements Unbinder {
  private MatchingActivity target;

  private View view7f090354;

  private View view7f0907b9;

  public MatchingActivity_ViewBinding(MatchingActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MatchingActivity_ViewBinding(final MatchingActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserThumb = Utils.findRequiredViewAsType(source, R.id.iv_user_thumb, "field 'ivUserThumb'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivMatchUserHead = Utils.findRequiredViewAsType(source, R.id.iv_match_user_head, "field 'ivMatchUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_matching, "method 'onViewClicked' and method 'onViewClicked'");
    view7f0907b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onViewClicked'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserThumb = null;
    target.tvType = null;
    target.ivMatchUserHead = null;

    view7f0907b9.setOnClickListener(null);
    view7f0907b9 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
