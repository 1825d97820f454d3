/*
 * Connects SettingActivity's @BindView fields and its single onClick method to views found under a
 * root view. For each id it finds the required view, casts it and stores it into the matching
 * activity field when there is one. It also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. The constructor that takes only the
 * activity uses the window's decor view as the root, so the activity's layout must already be set.
 * unbind() reverses every step: it nulls the activity fields, detaches every listener, and throws
 * if it is called a second time.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to mean the bindings are already
   * gone.
   */
  private SettingActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove that view's listener later.
   * The fields are read nowhere else.
   */
  private View view2131298179;

  private View view2131298504;

  private View view2131298559;

  private View view2131298513;

  private View view2131298642;

  private View view2131297388;

  private View view2131298600;

  private View view2131298327;

  private View view2131298177;

  private View view2131298629;

  private View view2131298512;

  private View view2131297298;

  private View view2131297406;

  private View view2131298325;

  private View view2131297838;

  private View view2131298277;

  private View view2131298530;

  private View view2131298624;

  private View view2131298387;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching from the decor view covers the whole window, including the content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    // castView checks that the view is a TextView. A layout change to another widget type fails
    // here, at bind time, not on first use.
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view2131298179 = view;
    // ButterKnife's debouncing listeners share one enabled flag, which is re-enabled by a post to
    // the main thread. A second tap on any bound view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onClick's switch on getId selects the case for this
        // row.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    view2131298504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap here reaches the tv_screen case, which opens the match filter popup.
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onClick'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    view2131298559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_setting, "field 'tvPrivateSetting' and method 'onClick'");
    target.tvPrivateSetting = Utils.castView(view, R.id.tv_private_setting, "field 'tvPrivateSetting'", TextView.class);
    view2131298513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view2131298642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is a LinearLayout, so the cast uses that class, not TextView.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teenagers, "field 'tvTeenagers' and method 'onClick'");
    target.tvTeenagers = Utils.castView(view, R.id.tv_teenagers, "field 'tvTeenagers'", TextView.class);
    view2131298600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    view2131298327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "field 'tvUserAgree' and method 'onClick'");
    target.tvUserAgree = Utils.castView(view, R.id.tv_user_agree, "field 'tvUserAgree'", TextView.class);
    view2131298629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agree, "field 'tvPrivateAgree' and method 'onClick'");
    target.tvPrivateAgree = Utils.castView(view, R.id.tv_private_agree, "field 'tvPrivateAgree'", TextView.class);
    view2131298512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCache has no click handler, so it is only looked up and typed, and no view is kept for
    // unbind.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onClick'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label is display only; taps are handled by the ll_version row bound next.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onClick'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131298325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has a field but no listener.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    // rl_back is only clickable and has no field in the activity, so the view is kept only in the
    // local field here.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view2131297838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_code_mine, tv_qx_setting, tv_tz_setting and tv_kf follow the same pattern as rl_back: a
    // listener without an activity field.
    view = Utils.findRequiredView(source, R.id.tv_code_mine, "method 'onClick'");
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qx_setting, "method 'onClick'");
    view2131298530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tz_setting, "method 'onClick'");
    view2131298624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_kf is the last of the nineteen views that forward to onClick, matching the nineteen ids
    // in its annotation.
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onClick'");
    view2131298387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes a repeated unbind hit the null check
    // and throw IllegalStateException.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any activity code that reads one of these fields, such as a popup
    // callback setting tvCache, sees null.
    target.tvAccount = null;
    target.tvPerson = null;
    target.tvScreen = null;
    target.tvPrivateSetting = null;
    target.tvVip = null;
    target.llShare = null;
    target.tvTeenagers = null;
    target.tvFeedback = null;
    target.tvAbout = null;
    target.tvUserAgree = null;
    target.tvPrivateAgree = null;
    target.tvCache = null;
    target.llCache = null;
    target.tvVersion = null;
    target.llVersion = null;
    target.tvExit = null;
    target.centerTitle = null;

    // Each anonymous listener holds target. Removing it stops the views from keeping the activity
    // reachable, and nulling the field drops this binding's own reference.
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131298504.setOnClickListener(null);
    view2131298504 = null;
    view2131298559.setOnClickListener(null);
    view2131298559 = null;
    view2131298513.setOnClickListener(null);
    view2131298513 = null;
    view2131298642.setOnClickListener(null);
    view2131298642 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131298600.setOnClickListener(null);
    view2131298600 = null;
    view2131298327.setOnClickListener(null);
    view2131298327 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131298629.setOnClickListener(null);
    view2131298629 = null;
    view2131298512.setOnClickListener(null);
    view2131298512 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131298325.setOnClickListener(null);
    view2131298325 = null;
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;
    view2131298530.setOnClickListener(null);
    view2131298530 = null;
    view2131298624.setOnClickListener(null);
    view2131298624 = null;
    // The last of the nineteen detach pairs, one for each view field declared above.
    view2131298387.setOnClickListener(null);
    view2131298387 = null;
  }
}
