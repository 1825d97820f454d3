/*
 * ButterKnife binding for MyFocusFragment. The constructor finds each view by id in source,
 * assigns it to the fragment field and attaches debounced click listeners to three views that
 * forward to target.onClick. unbind clears those fields and listeners, and it may run only once.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;
import android.widget.EditText;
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

public class MyFocusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private MyFocusFragment target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View viewLlCircle;

  private View viewLlFollowMe;

  private View viewTvGrouping;

  @UiThread
  public MyFocusFragment_ViewBinding(final MyFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The message names
    // the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCircleFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_friends_num, "field 'tvCircleFriendsNum'", TextView.class);
    target.tvFollowMeNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_me_num, "field 'tvFollowMeNum'", TextView.class);
    target.tvMyFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_my_focus_num, "field 'tvMyFocusNum'", TextView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    View view;
    // For views that need both a field and a click handler, the view is found once and then cast,
    // so the field and the listener use the same View.
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onClick'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    viewLlCircle = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap starts onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_me, "field 'llFollowMe' and method 'onClick'");
    target.llFollowMe = Utils.castView(view, R.id.ll_follow_me, "field 'llFollowMe'", LinearLayout.class);
    viewLlFollowMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_grouping, "field 'tvGrouping' and method 'onClick'");
    target.tvGrouping = Utils.castView(view, R.id.tv_grouping, "field 'tvGrouping'", TextView.class);
    viewTvGrouping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCircleFriendsNum = null;
    target.tvFollowMeNum = null;
    target.tvMyFocusNum = null;
    target.rlvList = null;
    target.llCircle = null;
    target.llFollowMe = null;
    target.refresh = null;
    target.tvGrouping = null;

    // Removing the listeners means these views no longer hold the fragment through the anonymous
    // listener classes.
    viewLlCircle.setOnClickListener(null);
    viewLlCircle = null;
    viewLlFollowMe.setOnClickListener(null);
    viewLlFollowMe = null;
    viewTvGrouping.setOnClickListener(null);
    viewTvGrouping = null;
  }
}
