/*
 * ButterKnife binder for ProfessionalCertificationActivity. The constructor looks up each view by
 * id from the root, assigns it to the matching activity field, and attaches debounced click
 * listeners that forward six ids to the activity's onClick. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.picture.selectgvimage.CustomSelectImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;

public class ProfessionalCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a second unbind then throws.
   */
  private ProfessionalCertificationActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners later.
   */
  private View rlBackClickView;
  private View tvOtherDocumentsClickView;
  private View tvEnvironmentClickView;
  private View tvAuthorizeNowClickView;
  private View llRealNameClickView;
  private View ivCheckboxClickView;

  /**
   * Uses the window decor view as the lookup root, so the content layout must already be set when
   * this runs.
   */
  public ProfessionalCertificationActivity_ViewBinding(ProfessionalCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalCertificationActivity_ViewBinding(final ProfessionalCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with the given description when an id is absent from the layout or
    // has the wrong view type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Views that take clicks are fetched as plain Views first and cast afterwards, so the same
    // reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // Debounced listener: rapid repeat taps are filtered before they reach onClick, which limits
    // duplicate submits from tv_authorize_now.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // viewLine is declared as a plain View, so it needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_documents, "field 'tvOtherDocuments' and method 'onClick'");
    target.tvOtherDocuments = Utils.castView(view, R.id.tv_other_documents, "field 'tvOtherDocuments'", TextView.class);
    tvOtherDocumentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvSelect = Utils.findRequiredViewAsType(source, R.id.rlv_select, "field 'rlvSelect'", CustomSelectImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_environment, "field 'tvEnvironment' and method 'onClick'");
    target.tvEnvironment = Utils.castView(view, R.id.tv_environment, "field 'tvEnvironment'", TextView.class);
    tvEnvironmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvEnvironment = Utils.findRequiredViewAsType(source, R.id.rlv_environment, "field 'rlvEnvironment'", CustomSelectImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_authorize_now, "field 'tvAuthorizeNow' and method 'onClick'");
    target.tvAuthorizeNow = Utils.castView(view, R.id.tv_authorize_now, "field 'tvAuthorizeNow'", TextView.class);
    tvAuthorizeNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onClick'");
    target.llRealName = Utils.castView(view, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    llRealNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'ivCheckbox' and method 'onClick'");
    target.ivCheckbox = Utils.castView(view, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    ivCheckboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The protocol text view is bound but gets no click listener here; DrawableTextView's own
    // protocol callback handles its taps.
    target.dtvTxt = Utils.findRequiredViewAsType(source, R.id.dtv_txt, "field 'dtvTxt'", DrawableTextView.class);
  }

  @Override
  public void unbind() {
    ProfessionalCertificationActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbind.
    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.tvRealName = null;
    target.tvOtherDocuments = null;
    target.rlvSelect = null;
    target.tvEnvironment = null;
    target.rlvEnvironment = null;
    target.tvAuthorizeNow = null;
    target.llRealName = null;
    target.ivCheckbox = null;
    target.dtvTxt = null;

    // Each listener is removed before its view is dropped, so clicks after unbind no longer reach
    // the activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvOtherDocumentsClickView.setOnClickListener(null);
    tvOtherDocumentsClickView = null;
    tvEnvironmentClickView.setOnClickListener(null);
    tvEnvironmentClickView = null;
    tvAuthorizeNowClickView.setOnClickListener(null);
    tvAuthorizeNowClickView = null;
    llRealNameClickView.setOnClickListener(null);
    llRealNameClickView = null;
    ivCheckboxClickView.setOnClickListener(null);
    ivCheckboxClickView = null;
  }
}
