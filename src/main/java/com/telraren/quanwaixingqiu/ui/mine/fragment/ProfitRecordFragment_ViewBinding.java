/*
 * Connects ProfitRecordFragment's annotated fields to views found under the source view and sends
 * clicks on the clear icon to onViewClicked. The parent binding runs first; unbind clears this
 * class's fields and listener before calling the parent's unbind.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewFragment_ViewBinding;

public class ProfitRecordFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ProfitRecordFragment target;

  /**
   * Kept so unbind can detach the click listener from the clear icon.
   */
  private View view7f090369;

  public ProfitRecordFragment_ViewBinding(final ProfitRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a missing view fails right away.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_data_clear, "field 'iv_data_clear' and method 'onViewClicked'");
    target.iv_data_clear = Utils.castView(view, R.id.iv_data_clear, "field 'iv_data_clear'", ImageView.class);
    view7f090369 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts at most one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProfitRecordFragment target = this.target;
    // A second unbind call fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.iv_data_clear = null;
    target.rl_data = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    view7f090369.setOnClickListener(null);
    view7f090369 = null;

    super.unbind();
  }
}
