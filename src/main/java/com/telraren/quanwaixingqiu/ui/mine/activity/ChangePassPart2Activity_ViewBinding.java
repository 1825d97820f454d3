/*
 * Assigns ChangePassPart2Activity's twelve view fields from a root view. Clicks on four views
 * (back area, right title, finish button and code button) all go to onClick(View), which switches
 * on the id. Each clickable view is kept in its own field so unbind can detach its listener after
 * nulling the activity's fields. A second unbind throws.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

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
import com.telraren.quanwaixingqiu.widget.VerifyCodeButton;

/** 修改手机号 */
public class ChangePassPart2Activity_ViewBinding implements Unbinder {
  private ChangePassPart2Activity target;

  private View rlBackView;

  private View rightTitleView;

  private View tvFinishView;

  /**
   * vbCode is bound as clickable in both modes; the activity hides it in password mode afterwards.
   */
  private View vbCodeView;

  public ChangePassPart2Activity_ViewBinding(ChangePassPart2Activity target) {
    // The decor view is the lookup root, so the layout must already be set or the required views
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassPart2Activity_ViewBinding(final ChangePassPart2Activity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Lookup and cast are separate so the raw view can be kept in rlBackView for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine is declared as a plain View, so no cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etConfirmNewPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pass, "field 'etConfirmNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_new_pass, "field 'tvNewPass'", TextView.class);
    target.tvConfirmNewPass = Utils.findRequiredViewAsType(source, R.id.tv_confirm_new_pass, "field 'tvConfirmNewPass'", TextView.class);
    // The cast fails if the view at vb_code is not a VerifyCodeButton, since the activity's field
    // has that type.
    view = Utils.findRequiredView(source, R.id.vb_code, "field 'vbCode' and method 'onClick'");
    target.vbCode = Utils.castView(view, R.id.vb_code, "field 'vbCode'", VerifyCodeButton.class);
    vbCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view so onClick can route by id, including the code
        // button to getCode.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassPart2Activity target = this.target;
    // Nulling target first means a repeated unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.etNewPass = null;
    target.etConfirmNewPass = null;
    target.tvFinish = null;
    target.tvNewPass = null;
    target.tvConfirmNewPass = null;
    target.vbCode = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    vbCodeView.setOnClickListener(null);
    vbCodeView = null;
  }
}
