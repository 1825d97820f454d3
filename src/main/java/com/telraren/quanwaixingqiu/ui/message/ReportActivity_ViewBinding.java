/*
 * Binds the report screen's title, reason list and blacklist switch to ReportActivity and connects
 * the back and report buttons to its onViewClicked. unbind() clears those fields, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.suke.widget.SwitchButton;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View clickableRlBack;

  private View clickableTvReport;

  /**
   * With only the activity given, the window's decor view is used as the root for every lookup.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rcvReport = Utils.findRequiredViewAsType(source, R.id.rcv_report, "field 'rcvReport'", RecyclerView.class);
    target.blackSwitchButton = Utils.findRequiredViewAsType(source, R.id.black_switch_button, "field 'blackSwitchButton'", SwitchButton.class);
    // rl_back is found only to attach a click listener; the activity has no field for it, so the
    // view is kept here for unbind().
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    clickableRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    clickableTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the three view fields and both listeners; a second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.rcvReport = null;
    target.blackSwitchButton = null;

    // Listeners are removed before the references are dropped, so the two buttons no longer call
    // into the activity.
    clickableRlBack.setOnClickListener(null);
    clickableRlBack = null;
    clickableTvReport.setOnClickListener(null);
    clickableTvReport = null;
  }
}
