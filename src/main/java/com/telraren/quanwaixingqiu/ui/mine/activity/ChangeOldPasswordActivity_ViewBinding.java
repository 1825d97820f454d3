/*
 * Assigns ChangeOldPasswordActivity's ten view fields from a root view. Clicks on the back area,
 * the right title and the finish button all go to the activity's single onClick(View), which tells
 * them apart by view id. unbind nulls every field and removes each listener. It throws if called
 * twice.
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

/**
 * 修改密码
 */
public class ChangeOldPasswordActivity_ViewBinding implements Unbinder {
  private ChangeOldPasswordActivity target;

  /**
   * One field is kept for each of the three clickable views so unbind can detach their listeners.
   * Views without a click handler need no such field.
   */
  private View rlBackView;

  private View rightTitleView;

  private View tvFinishView;

  public ChangeOldPasswordActivity_ViewBinding(ChangeOldPasswordActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeOldPasswordActivity_ViewBinding(final ChangeOldPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // For a clickable view, the lookup and the cast are separate steps so the raw view can be kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id; all three listeners
        // call the same method.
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
    // viewLine is declared as a plain View in the activity, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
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
  }

  @Override
  public void unbind() {
    ChangeOldPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field resets means any later unbind hits the check above and
    // throws.
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.etOldPass = null;
    target.etNewPass = null;
    target.etConfirmNewPass = null;
    target.tvFinish = null;

    // Each anonymous listener captures the activity. Clearing the listeners stops the views from
    // keeping it reachable after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
