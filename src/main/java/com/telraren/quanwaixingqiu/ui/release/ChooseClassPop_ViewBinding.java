/*
 * Connects ChooseClassPop's fields to views found inside the given source view and routes clicks
 * on the back and complete buttons to its onViewClicked. The two button views are kept so their
 * listeners can be removed later, and unbind undoes all of this. unbind may run only once and
 * throws IllegalStateException on a second call.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class ChooseClassPop_ViewBinding implements Unbinder {
  private ChooseClassPop target;

  private View view7f0908c4;

  private View view7f0908c5;

  public ChooseClassPop_ViewBinding(ChooseClassPop target) {
    // Uses the popup itself as the root in which the views are looked up.
    this(target, target);
  }

  public ChooseClassPop_ViewBinding(final ChooseClassPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_permission_back, "field 'tvPermissionBack' and method 'onViewClicked'");
    target.tvPermissionBack = Utils.castView(view, R.id.tv_permission_back, "field 'tvPermissionBack'", TextView.class);
    view7f0908c4 = view;
    // DebouncingOnClickListener filters out repeated taps that arrive close together before it
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_complete, "field 'tvPermissionComplete' and method 'onViewClicked'");
    target.tvPermissionComplete = Utils.castView(view, R.id.tv_permission_complete, "field 'tvPermissionComplete'", TextView.class);
    view7f0908c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvPermission = Utils.findRequiredViewAsType(source, R.id.rcv_permission, "field 'rcvPermission'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseClassPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast instead of clearing the fields
    // twice.
    this.target = null;

    target.tvPermissionBack = null;
    target.tvPermissionComplete = null;
    target.rcvPermission = null;

    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
    view7f0908c5.setOnClickListener(null);
    view7f0908c5 = null;
  }
}
