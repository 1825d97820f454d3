/*
 * Connects FeedbackActivity's fourteen view fields to its layout and sends clicks on the back row
 * and the submit button to onClick(View). The constructor looks up each view in the source view
 * with a type check and keeps the two clickable views in their own fields. unbind nulls every
 * field, detaches both listeners and throws if the bindings were already cleared.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.picture.selectgvimage.CustomSelectImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.EdittextForScrollVIew;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f09062e;

  private View view7f09091e;

  /**
   * The window's decor view is the root, so the layout must already be set on the activity.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // rl_back is both a field and a click target: findRequiredView fetches it once, castView
    // checks that it is a RelativeLayout for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f09062e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlvType = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'rlvType'", RecyclerView.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    // edt_content must be an EdittextForScrollVIew and iv_select a CustomSelectImageView; any
    // other class in the layout makes the type check throw here.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EdittextForScrollVIew.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09091e = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a second click that
    // arrives before the next main-thread frame. The tapped view then goes to onClick, whose
    // switch on the id separates submit from back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.llytTitle = null;
    target.tvTitleId = null;
    target.tvTitleName = null;
    target.rlvType = null;
    target.tvContentName = null;
    target.edtContent = null;
    target.ivSelect = null;
    target.tvContact = null;
    target.edtPhone = null;
    target.tvSubmit = null;

    // Listeners are removed through the views kept at bind time, so unbind needs no lookup in the
    // source view.
    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
    view7f09091e.setOnClickListener(null);
    view7f09091e = null;
  }
}
