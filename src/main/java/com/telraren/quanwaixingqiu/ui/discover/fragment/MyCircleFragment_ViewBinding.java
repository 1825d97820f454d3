/*
 * Binds MyCircleFragment's annotated fields to views in a given root and wires their clicks. Each
 * view is found by ID with the required-view helpers, which fail on a missing view using the
 * description string passed in. Clicks go through DebouncingOnClickListener to one of the two
 * onViewClicked methods. unbind nulls every field and removes the listeners, and may be called
 * only once per binding.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. Setting it to null marks the binding as
   * cleared.
   */
  private MyCircleFragment target;

  /**
   * This and the six fields below keep each clickable view so unbind can remove its listener.
   * view7f090237 holds et_search.
   */
  private View view7f090237;

  private View view7f09041f;

  private View view7f09045b;

  private View view7f09040a;

  private View view7f09046e;

  private View view7f09045e;

  private View view7f090428;

  @UiThread
  public MyCircleFragment_ViewBinding(final MyCircleFragment target, View source) {
    this.target = target;

    View view;
    // et_search is bound both as a field and as a click target that calls the no-argument
    // onViewClicked, which opens search. The six headers and tabs instead call
    // onViewClicked(View), which switches on the view's ID.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType combines the lookup with a cast to the field's type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rcvCircleList = Utils.findRequiredViewAsType(source, R.id.rcv_circle_list, "field 'rcvCircleList'", RecyclerView.class);
    target.ivCreateState = Utils.findRequiredViewAsType(source, R.id.iv_create_state, "field 'ivCreateState'", ImageView.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    target.tvCreateNum = Utils.findRequiredViewAsType(source, R.id.tv_create_num, "field 'tvCreateNum'", TextView.class);
    // ll_create is kept in view7f09041f, like the other clickable views, so its listener can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.ll_create, "field 'llCreate' and method 'onViewClicked'");
    target.llCreate = Utils.castView(view, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvCreateList = Utils.findRequiredViewAsType(source, R.id.rcv_create_list, "field 'rcvCreateList'", RecyclerView.class);
    target.ivPowderState = Utils.findRequiredViewAsType(source, R.id.iv_powder_state, "field 'ivPowderState'", ImageView.class);
    target.tvPowderName = Utils.findRequiredViewAsType(source, R.id.tv_powder_name, "field 'tvPowderName'", TextView.class);
    target.tvPowderNum = Utils.findRequiredViewAsType(source, R.id.tv_powder_num, "field 'tvPowderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_powder, "field 'llPowder' and method 'onViewClicked'");
    target.llPowder = Utils.castView(view, R.id.ll_powder, "field 'llPowder'", LinearLayout.class);
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvPowderList = Utils.findRequiredViewAsType(source, R.id.rcv_powder_list, "field 'rcvPowderList'", RecyclerView.class);
    target.ivApplyState = Utils.findRequiredViewAsType(source, R.id.iv_apply_state, "field 'ivApplyState'", ImageView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
    target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // viewStart, viewProgress and viewEnded are plain View fields, so they are found without a
    // cast.
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    view7f09046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.viewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    view = Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgress' and method 'onViewClicked'");
    target.llProgress = Utils.castView(view, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    view7f09045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnded = Utils.findRequiredViewAsType(source, R.id.tv_ended, "field 'tvEnded'", TextView.class);
    target.viewEnded = Utils.findRequiredView(source, R.id.view_ended, "field 'viewEnded'");
    view = Utils.findRequiredView(source, R.id.ll_ended, "field 'llEnded' and method 'onViewClicked'");
    target.llEnded = Utils.castView(view, R.id.ll_ended, "field 'llEnded'", LinearLayout.class);
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llApplyData = Utils.findRequiredViewAsType(source, R.id.ll_apply_data, "field 'llApplyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any call after the first one fails the
    // check above.
    this.target = null;

    target.etSearch = null;
    target.refresh = null;
    target.rcvCircleList = null;
    target.ivCreateState = null;
    target.tvCreateName = null;
    target.tvCreateNum = null;
    target.llCreate = null;
    target.rcvCreateList = null;
    target.ivPowderState = null;
    target.tvPowderName = null;
    target.tvPowderNum = null;
    target.llPowder = null;
    target.rcvPowderList = null;
    target.ivApplyState = null;
    target.tvApplyName = null;
    target.tvApplyNum = null;
    target.llApply = null;
    target.tvStart = null;
    target.viewStart = null;
    target.llStart = null;
    target.tvProgress = null;
    target.viewProgress = null;
    target.llProgress = null;
    target.tvEnded = null;
    target.viewEnded = null;
    target.llEnded = null;
    target.llApplyData = null;

    // Removing each listener stops the view from holding an anonymous listener that references the
    // fragment.
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f09046e.setOnClickListener(null);
    view7f09046e = null;
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
  }
}
