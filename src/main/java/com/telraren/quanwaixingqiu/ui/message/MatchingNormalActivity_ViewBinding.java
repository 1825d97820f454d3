/*
 * Wires MatchingNormalActivity's eight bound fields and its two click targets when
 * ButterKnife.bind creates it. Views are looked up in source, and the lookup fails if any of them
 * is missing. The rules and report texts are first found as plain views, then cast into their
 * fields, then given debounced listeners that call onViewClicked(View). unbind nulls every field
 * and removes both listeners, so the activity can be released.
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

public class MatchingNormalActivity_ViewBinding implements Unbinder {
  private MatchingNormalActivity target;

  private View view7f09086f;

  private View view7f09086e;

  public MatchingNormalActivity_ViewBinding(MatchingNormalActivity target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MatchingNormalActivity_ViewBinding(final MatchingNormalActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserThumb = Utils.findRequiredViewAsType(source, R.id.iv_user_thumb, "field 'ivUserThumb'", ImageView.class);
    target.ivMatchUserHead = Utils.findRequiredViewAsType(source, R.id.iv_match_user_head, "field 'ivMatchUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_matching_rules, "field 'tvMatchingRules' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it in the field.
    target.tvMatchingRules = Utils.castView(view, R.id.tv_matching_rules, "field 'tvMatchingRules'", TextView.class);
    view7f09086f = view;
    // The debouncing listener skips a click that follows another too closely, so a quick double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matching_report, "field 'tvMatchingReport' and method 'onViewClicked'");
    target.tvMatchingReport = Utils.castView(view, R.id.tv_matching_report, "field 'tvMatchingReport'", TextView.class);
    view7f09086e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are found and stored but get no listener.
    target.ivMatchingScale = Utils.findRequiredViewAsType(source, R.id.iv_matching_scale, "field 'ivMatchingScale'", ImageView.class);
    target.ivMatchingUser = Utils.findRequiredViewAsType(source, R.id.iv_matching_user, "field 'ivMatchingUser'", CircleImageView.class);
    target.tvMatchingFollow = Utils.findRequiredViewAsType(source, R.id.tv_matching_follow, "field 'tvMatchingFollow'", TextView.class);
    target.tvMatchingName = Utils.findRequiredViewAsType(source, R.id.tv_matching_name, "field 'tvMatchingName'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchingNormalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserThumb = null;
    target.ivMatchUserHead = null;
    target.tvMatchingRules = null;
    target.tvMatchingReport = null;
    target.ivMatchingScale = null;
    target.ivMatchingUser = null;
    target.tvMatchingFollow = null;
    target.tvMatchingName = null;

    // Listeners are removed through the saved references, because the fields were just set to
    // null.
    view7f09086f.setOnClickListener(null);
    view7f09086f = null;
    view7f09086e.setOnClickListener(null);
    view7f09086e = null;
  }
}
