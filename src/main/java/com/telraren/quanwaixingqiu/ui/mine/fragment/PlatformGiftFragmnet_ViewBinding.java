/*
 * Connects PlatformGiftFragmnet's view fields to views found by id under the given root, and
 * routes clicks on the sign-in label to onViewClicked. The label is looked up once as a plain
 * View, cast to fill its field, and kept in tvSignInNowView. unbind nulls the target first, so a
 * second call throws; it then clears every bound field and detaches the click listener.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlatformGiftFragmnet_ViewBinding implements Unbinder {
  private PlatformGiftFragmnet target;

  /**
   * Kept only so that unbind can detach the click listener from this same view.
   */
  private View tvSignInNowView;

  @UiThread
  public PlatformGiftFragmnet_ViewBinding(final PlatformGiftFragmnet target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvActiveValue = Utils.findRequiredViewAsType(source, R.id.tv_active_value, "field 'tvActiveValue'", TextView.class);
    target.recyclerViewSignIn = Utils.findRequiredViewAsType(source, R.id.recyclerView_sign_in, "field 'recyclerViewSignIn'", RecyclerView.class);
    View view;
    // Looked up untyped so that one View both fills the typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_sign_in_now, "field 'tvSignInNow' and method 'onViewClicked'");
    target.tvSignInNow = Utils.castView(view, R.id.tv_sign_in_now, "field 'tvSignInNow'", TextView.class);
    tvSignInNowView = view;
    // DebouncingOnClickListener drops a click that follows another one before it resets, so a
    // quick double tap does not run sign twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvEarnGold = Utils.findRequiredViewAsType(source, R.id.tv_earn_gold, "field 'tvEarnGold'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformGiftFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvGold = null;
    target.tvActiveValue = null;
    target.recyclerViewSignIn = null;
    target.tvSignInNow = null;
    target.tvEarnGold = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removes the listener so the view no longer calls back into the fragment after unbinding.
    tvSignInNowView.setOnClickListener(null);
    tvSignInNowView = null;
  }
}
