/*
 * Links CreateAnewOccupationLabelActivity's fields to the views of its layout and sends clicks on
 * the back area, the create button and the type label to the activity's onClick. The constructor
 * looks up each view under a root and assigns it straight into the activity's fields, so those
 * fields cannot be private. unbind clears the fields, detaches the three listeners and may run
 * only once.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class CreateAnewOccupationLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CreateAnewOccupationLabelActivity target;

  private View view7f09062e;

  private View view7f090903;

  private View view7f090619;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public CreateAnewOccupationLabelActivity_ViewBinding(
      CreateAnewOccupationLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAnewOccupationLabelActivity_ViewBinding(
      final CreateAnewOccupationLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f09062e = view;
    // The debouncing listener drops a click that follows another too closely. doClick passes the
    // view to onClick, which tells the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    // Kept so unbind can detach this listener without looking the view up again.
    view7f090619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_lable_type, "field 'tvSelectLableType' and method 'onClick'");
    target.tvSelectLableType = Utils.castView(view, R.id.tv_select_lable_type, "field 'tvSelectLableType'", TextView.class);
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAnewOccupationLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.tvSelectLableType = null;
    target.etName = null;
    target.tvNumber = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
    view7f090619.setOnClickListener(null);
    view7f090619 = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
  }
}
