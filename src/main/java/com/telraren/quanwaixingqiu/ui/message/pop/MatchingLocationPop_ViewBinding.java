/*
 * Binds the popup's views to its fields by resource id and wires the clickable ones to
 * onViewClicked. The constructor finds each view under the source view and casts it to the field's
 * type. For each of the seven clickable views it keeps the view in a field and installs a
 * debouncing listener. unbind reverses this by clearing every field on the target and removing the
 * listeners, and it can succeed once only.
 */
package com.telraren.quanwaixingqiu.ui.message.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class MatchingLocationPop_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private MatchingLocationPop target;

  /**
   * Held so unbind can detach this view's listener; each clickable view has one such field.
   */
  private View view7f090389;

  private View view7f090479;

  private View view7f09086b;

  private View view7f090384;

  private View view7f090381;

  private View view7f090419;

  private View view7f090445;

  /**
   * Searches under the popup itself, which is how ButterKnife.bind(this) in onCreate reaches this
   * class.
   */
  public MatchingLocationPop_ViewBinding(MatchingLocationPop target) {
    this(target, target);
  }

  public MatchingLocationPop_ViewBinding(final MatchingLocationPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from the layout, and castView throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_match_close, "field 'ivMatchClose' and method 'onViewClicked'");
    target.ivMatchClose = Utils.castView(view, R.id.iv_match_close, "field 'ivMatchClose'", ImageView.class);
    view7f090389 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // posted frame, so a fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only found and cast.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llMatchReal = Utils.findRequiredViewAsType(source, R.id.ll_match_real, "field 'llMatchReal'", LinearLayout.class);
    target.tvAccountGold = Utils.findRequiredViewAsType(source, R.id.tv_account_gold, "field 'tvAccountGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_match_start, "field 'tvMatchStart' and method 'onViewClicked'");
    target.tvMatchStart = Utils.castView(view, R.id.tv_match_start, "field 'tvMatchStart'", TextView.class);
    view7f09086b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_job, "field 'ivJob' and method 'onViewClicked'");
    target.ivJob = Utils.castView(view, R.id.iv_job, "field 'ivJob'", ImageView.class);
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIvLocation = Utils.findRequiredViewAsType(source, R.id.ll_iv_location, "field 'llIvLocation'", LinearLayout.class);
    target.llIvJob = Utils.findRequiredViewAsType(source, R.id.ll_iv_job, "field 'llIvJob'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onViewClicked'");
    target.llJob = Utils.castView(view, R.id.ll_job, "field 'llJob'", LinearLayout.class);
    view7f090445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchingLocationPop target = this.target;
    // Stops a second call from clearing already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMatchClose = null;
    target.tvType = null;
    target.tvReal = null;
    target.llType = null;
    target.tvCity = null;
    target.tvJob = null;
    target.llAll = null;
    target.llMatchReal = null;
    target.tvAccountGold = null;
    target.tvMatchStart = null;
    target.ivLocation = null;
    target.ivJob = null;
    target.llIvLocation = null;
    target.llIvJob = null;
    target.llCity = null;
    target.llJob = null;

    // Removing each listener releases its reference to the target popup.
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f09086b.setOnClickListener(null);
    view7f09086b = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
  }
}
