/*
 * Extends the base recycler-activity binding and connects ConsumeRecordActivity to its own views.
 * The parent constructor runs first, then this one fills the activity's fields and attaches click
 * forwarders. unbind clears this class's fields and listeners first and then calls the parent's
 * unbind.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewActivity_ViewBinding;

public class ConsumeRecordActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private ConsumeRecordActivity target;

  /**
   * Each stored view is one whose click listener must be removed again in unbind.
   */
  private View rlImgView;

  private View ivDataClearView;

  private View viewSource;

  private View rlBackView;

  @UiThread
  public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target) {
    // Searches the whole window, from the decor view down, for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeRecordActivity_ViewBinding(final ConsumeRecordActivity target, View source) {
    // The parent binding runs first and handles the fields declared by BaseRecyclerViewActivity
    // before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_img, "field 'rlImg' and method 'onViewClicked'");
    target.rlImg = Utils.castView(view, R.id.rl_img, "field 'rlImg'", ImageView.class);
    rlImgView = view;
    // Clicks on the calendar icon go to the activity's one-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_data_clear, "field 'iv_data_clear' and method 'onViewClicked'");
    target.iv_data_clear = Utils.castView(view, R.id.iv_data_clear, "field 'iv_data_clear'", ImageView.class);
    ivDataClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // No id lookup here: the root view passed in is itself given a listener that calls the
    // no-argument onViewClicked.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rl_back has no field in the activity, only a handler. The view is kept here just so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeRecordActivity target = this.target;
    // Fails fast on a second unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.centerTitle = null;
    target.rlImg = null;
    target.rl_data = null;
    target.iv_data_clear = null;
    target.rv_content = null;

    rlImgView.setOnClickListener(null);
    rlImgView = null;
    ivDataClearView.setOnClickListener(null);
    ivDataClearView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // Runs after this class's cleanup, so the parent clears the base activity's bindings last.
    super.unbind();
  }
}
