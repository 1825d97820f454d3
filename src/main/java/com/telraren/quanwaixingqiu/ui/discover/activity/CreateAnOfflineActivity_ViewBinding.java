/*
 * Binds the views of the offline-creation screen's layout to the fields of a
 * CreateAnOfflineActivity and wires its clickable views to that activity's single onClick handler.
 * The constructor looks up each view by id under a root view, casts it and stores it on the
 * target. For the nine clickable views it also keeps the raw view in a field here, so unbind can
 * detach the listeners later. The order of use is one constructor call, then at most one unbind
 * call; a second unbind throws.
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

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.EdittextForScrollVIew;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;

/**
 * Returned binding objects are meant to be kept by the caller until the screen's views go away,
 * and then released with unbind.
 */
public class CreateAnOfflineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect that bindings were
   * already cleared.
   */
  private CreateAnOfflineActivity target;

  /**
   * Each of these view fields holds a view that received a click listener; unbind needs them
   * because the target's own fields are nulled before the listeners are removed.
   */
  private View rlBackView;

  private View rivHeaderView;

  private View switchButtonView;

  private View tvOnfirmCreationView;

  private View llSelectActiveThemeView;

  private View llSelectActiveTimeView;

  private View llCityOfActiveView;

  private View llProportionView;

  private View llAgeView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be set, or the required-view lookups fail.
   */
  public CreateAnOfflineActivity_ViewBinding(CreateAnOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups go under source; each required lookup throws IllegalStateException with the quoted
   * field description when an id is missing or the view has the wrong class, so a layout change
   * that drops an id fails here instead of later.
   */
  public CreateAnOfflineActivity_ViewBinding(final CreateAnOfflineActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Clickable views are found in two steps, find then cast, because the uncast view is needed
    // both for the stored listener field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which has to tell the views apart by
        // id; the anonymous class captures target, which is why unbind removes these listeners.
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // viewLine is bound as a plain View, so no cast check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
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
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onClick'");
    // The view behind switch_button is cast to TextView, so any layout class for that id that
    // extends TextView passes.
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", TextView.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etIntroduction must be the app's EdittextForScrollVIew class or the cast check throws.
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EdittextForScrollVIew.class);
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
    view = Utils.findRequiredView(source, R.id.ll_select_active_theme, "field 'llSelectActiveTheme' and method 'onClick'");
    target.llSelectActiveTheme = Utils.castView(view, R.id.ll_select_active_theme, "field 'llSelectActiveTheme'", LinearLayout.class);
    llSelectActiveThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_active_time, "field 'llSelectActiveTime' and method 'onClick'");
    target.llSelectActiveTime = Utils.castView(view, R.id.ll_select_active_time, "field 'llSelectActiveTime'", LinearLayout.class);
    llSelectActiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_of_active, "field 'llCityOfActive' and method 'onClick'");
    target.llCityOfActive = Utils.castView(view, R.id.ll_city_of_active, "field 'llCityOfActive'", LinearLayout.class);
    llCityOfActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLimitNumber = Utils.findRequiredViewAsType(source, R.id.et_limit_number, "field 'etLimitNumber'", EditText.class);
    target.etApproximateLocation = Utils.findRequiredViewAsType(source, R.id.et_approximate_location, "field 'etApproximateLocation'", EditText.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // switchMenWomen and switchAge are SwitchButton views that get no listener here; any handling
    // of their state is left to the target.
    target.switchMenWomen = Utils.findRequiredViewAsType(source, R.id.switch_men_women, "field 'switchMenWomen'", SwitchButton.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_proportion, "field 'llProportion' and method 'onClick'");
    target.llProportion = Utils.castView(view, R.id.ll_proportion, "field 'llProportion'", LinearLayout.class);
    llProportionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchAge = Utils.findRequiredViewAsType(source, R.id.switch_age, "field 'switchAge'", SwitchButton.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method still
    // reaches the activity.
    CreateAnOfflineActivity target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so a repeat call throws
    // here instead of failing with a null pointer below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views.
    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.rivHeader = null;
    target.etName = null;
    target.tvNumber = null;
    target.switchButton = null;
    target.etIntroduction = null;
    target.tvIntroductionNumber = null;
    target.tvOnfirmCreation = null;
    target.llSelectActiveTheme = null;
    target.llSelectActiveTime = null;
    target.llCityOfActive = null;
    target.etLimitNumber = null;
    target.etApproximateLocation = null;
    target.tvTheme = null;
    target.tvTime = null;
    target.tvCity = null;
    target.labels = null;
    target.switchMenWomen = null;
    target.tvProportion = null;
    target.llProportion = null;
    target.switchAge = null;
    target.tvAge = null;
    target.llAge = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listener; the
    // view fields are then cleared so this binding holds no views either.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rivHeaderView.setOnClickListener(null);
    rivHeaderView = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    tvOnfirmCreationView.setOnClickListener(null);
    tvOnfirmCreationView = null;
    llSelectActiveThemeView.setOnClickListener(null);
    llSelectActiveThemeView = null;
    llSelectActiveTimeView.setOnClickListener(null);
    llSelectActiveTimeView = null;
    llCityOfActiveView.setOnClickListener(null);
    llCityOfActiveView = null;
    llProportionView.setOnClickListener(null);
    llProportionView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
  }
}
