/*
 * Wires CreateAnOnlineCircleActivity to its layout through ButterKnife. The constructor looks up
 * each id in the source view, stores the view in the matching field of the target and routes taps
 * on four of them to target.onClick. unbind reverses all of this and may be called only once per
 * binding, so the fields are usable only between construction and unbind.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telraren.quanwaixingqiu.R;

public class CreateAnOnlineCircleActivity_ViewBinding implements Unbinder {
  private CreateAnOnlineCircleActivity target;

  /**
   * The clickable views are held separately so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View rlBackView;

  private View rivHeaderView;

  private View tvSelectTypeView;

  private View tvOnfirmCreationView;

  public CreateAnOnlineCircleActivity_ViewBinding(CreateAnOnlineCircleActivity target) {
    // When no source view is given, the whole window's decor view is searched, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAnOnlineCircleActivity_ViewBinding(final CreateAnOnlineCircleActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws an IllegalStateException naming the field when the id is absent
    // from the layout, so a renamed or removed id fails at bind time instead of leaving a null
    // field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView also checks the type, so a view of another class with this id fails at bind time
    // too.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops extra taps that come in before the first has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_header, "field 'rivHeader' and method 'onClick'");
    target.rivHeader = Utils.castView(view, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    rivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onClick'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    target.tvIntroductionNumber = Utils.findRequiredViewAsType(source, R.id.tv_introduction_number, "field 'tvIntroductionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onfirm_creation, "field 'tvOnfirmCreation' and method 'onClick'");
    target.tvOnfirmCreation = Utils.castView(view, R.id.tv_onfirm_creation, "field 'tvOnfirmCreation'", TextView.class);
    tvOnfirmCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAnOnlineCircleActivity target = this.target;
    // A second unbind, or any call after the target was cleared, fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.rivHeader = null;
    target.etName = null;
    target.tvNumber = null;
    target.tvSelectType = null;
    target.etIntroduction = null;
    target.tvIntroductionNumber = null;
    target.tvOnfirmCreation = null;

    // The listeners are removed so the views no longer reach the activity through the click
    // handlers.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    rivHeaderView.setOnClickListener(null);
    rivHeaderView = null;

    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;

    tvOnfirmCreationView.setOnClickListener(null);
    tvOnfirmCreationView = null;
  }
}
