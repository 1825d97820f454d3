/*
 * Binds FollowFragment's TabLayout and NoScrollViewPager from its inflated view by id, then clears
 * them on unbind. ButterKnife's findRequiredViewAsType throws at construction if either view is
 * missing or of another type.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpSwitchLogin = Utils.findRequiredViewAsType(source, R.id.vp_switch_login, "field 'vpSwitchLogin'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // unbind may run only once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpSwitchLogin = null;
  }
}
