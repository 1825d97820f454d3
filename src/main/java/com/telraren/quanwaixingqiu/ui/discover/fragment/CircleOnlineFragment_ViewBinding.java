/*
 * Binds CircleOnlineFragment's RecyclerView and SmartRefreshLayout from its inflated view by id,
 * then clears them on unbind. ButterKnife's findRequiredViewAsType throws at construction if
 * either view is missing or of another type.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleOnlineFragment_ViewBinding implements Unbinder {
  private CircleOnlineFragment target;

  public CircleOnlineFragment_ViewBinding(CircleOnlineFragment target, View source) {
    this.target = target;

    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlvView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleOnlineFragment target = this.target;
    // unbind may run only once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvView = null;
    target.refresh = null;
  }
}
