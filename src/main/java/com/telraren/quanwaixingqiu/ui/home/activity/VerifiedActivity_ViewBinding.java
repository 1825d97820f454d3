/*
 * Connects a VerifiedActivity to its layout. The constructor looks up each view by resource id and
 * stores it in the activity's fields. Clicks on the back area, the checkbox image and the
 * authorize button all go to the activity's single onClick method. unbind reverses that work by
 * nulling the fields and removing the three listeners. It can run only once per binding, because a
 * second call finds target already null and throws.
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
import com.telraren.quanwaixingqiu.widget.DrawableTextView;

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  /**
   * The three clickable views are held here, apart from the activity's fields, so that unbind can
   * still detach their listeners after those fields are nulled.
   */
  private View rlBackView;

  private View ivCheckboxView;

  private View tvAuthorizeNowView;

  /**
   * Uses the window's decor view as the search root, so it can only find the views once the
   * activity's content view has been set.
   */
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source,
    // so a layout missing any of these ids stops binding at that view.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a click that follows too quickly on an earlier one, so a
    // double tap reaches onClick once. The activity tells the three views apart by the View passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'ivCheckbox' and method 'onClick'");
    target.ivCheckbox = Utils.castView(view, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    ivCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dtvTxt = Utils.findRequiredViewAsType(source, R.id.dtv_txt, "field 'dtvTxt'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_authorize_now, "field 'tvAuthorizeNow' and method 'onClick'");
    target.tvAuthorizeNow = Utils.castView(view, R.id.tv_authorize_now, "field 'tvAuthorizeNow'", TextView.class);
    tvAuthorizeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching the fields of
    // an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.ivCheckbox = null;
    target.dtvTxt = null;
    target.tvAuthorizeNow = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivCheckboxView.setOnClickListener(null);
    ivCheckboxView = null;
    tvAuthorizeNowView.setOnClickListener(null);
    tvAuthorizeNowView = null;
  }
}
