/*
 * Fills OrganizeFragmnet's recycler and refresh fields with views found by id under the given
 * root, and releases them in unbind. Because unbind nulls its target reference before clearing the
 * fields, calling it twice throws an IllegalStateException. A missing or wrongly typed view makes
 * the constructor throw and name the field.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizeFragmnet_ViewBinding implements Unbinder {
  private OrganizeFragmnet target;

  @UiThread
  public OrganizeFragmnet_ViewBinding(OrganizeFragmnet target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
