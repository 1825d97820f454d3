/*
 * Connects an ActivityPage to its layout. The constructors look up each required view by id,
 * assign it to the activity's field, and route taps on rl_back to onViewClicked; unbind undoes all
 * of this, and only once.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.widget.StatusBarView;

public class ActivityPage_ViewBinding implements Unbinder {
  private ActivityPage target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for rl_back.
   */
  private View rlBackView;

  public ActivityPage_ViewBinding(ActivityPage target) {
    // The single-argument form searches from the activity's window decor view, so it must run
    // after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPage_ViewBinding(final ActivityPage target, View source) {
    this.target = target;

    View view;
    target.sbvView = Utils.findRequiredViewAsType(source, R.id.sbv_view, "field 'sbvView'", StatusBarView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivRaiders = Utils.findRequiredViewAsType(source, R.id.iv_raiders, "field 'ivRaiders'", ImageView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
    target.ivActivityBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bottom_bg, "field 'ivActivityBottomBg'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", ImageView.class);
    // The lookup throws IllegalStateException if rl_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // The debouncing listener ignores rapid repeat taps. It captures the activity, so each tap
    // reaches onViewClicked on that same instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPage target = this.target;
    // A second unbind fails at once instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.sbvView = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.tvScore = null;
    target.ivRaiders = null;
    target.rlvList = null;
    target.llytContent = null;
    target.ivActivityBottomBg = null;
    target.centerTitle = null;
    target.rlImg = null;

    // Detaching the listener drops the anonymous listener's reference back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
