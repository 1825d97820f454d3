/*
 * Binds SearchOnfflineFragment's rlvView and refresh fields to the views with ids rlv_view and
 * refresh under the given root, and clears them on unbind.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchOnfflineFragment_ViewBinding implements Unbinder {
  private SearchOnfflineFragment target;

  public SearchOnfflineFragment_ViewBinding(SearchOnfflineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type.
    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlvView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchOnfflineFragment target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvView = null;
    target.refresh = null;
  }
}
