/*
 * Fills the fragment's list and refresh-layout fields from the inflated view when constructed,
 * failing if either view is missing or of the wrong type. unbind nulls those fields and the
 * target.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.rlvDiscover = Utils.findRequiredViewAsType(source, R.id.rlv_discover, "field 'rlvDiscover'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDiscover = null;
    target.refresh = null;
  }
}
