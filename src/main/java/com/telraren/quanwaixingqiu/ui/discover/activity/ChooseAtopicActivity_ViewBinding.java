/*
 * Generated ButterKnife binding that fills ChooseAtopicActivity's view fields and wires the
 * rl_back and tv_confirm clicks to its onClick method. Views are found from the given root and
 * cast to each field's type, failing with the quoted description if a required one is missing.
 * unbind nulls the fields, detaches the two click listeners and refuses to run twice.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseAtopicActivity_ViewBinding implements Unbinder {
  private ChooseAtopicActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View rlBackView;

  private View tvConfirmView;

  public ChooseAtopicActivity_ViewBinding(ChooseAtopicActivity target) {
    // Uses the window's decor view, so ids are searched across the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAtopicActivity_ViewBinding(final ChooseAtopicActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The description mentions both the field and the method because this one view serves the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to target.onClick,
    // so a double tap on confirm does not set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAtopicActivity target = this.target;
    // Throws on a second call, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.rlvView = null;
    target.tvConfirm = null;
    target.refresh = null;

    // Listeners are cleared before the view references are dropped so the views stop calling into
    // the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
