/*
 * Connects ExamineManageActivity to its layout. The constructor finds the three badge TextViews
 * and the title in the source view and assigns them to the activity's fields. It then attaches a
 * click listener to each of five rows, and each listener forwards the clicked view to
 * onViewClicked(View), where the id decides the action. Each row view is kept in its own field so
 * that unbind can detach its listener. unbind clears the fields and listeners and throws if it is
 * called twice.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class ExamineManageActivity_ViewBinding implements Unbinder {
  private ExamineManageActivity target;

  private View view7f09062e;

  private View view7f090643;

  private View view7f09063f;

  private View view7f09064a;

  private View view7f090638;

  public ExamineManageActivity_ViewBinding(ExamineManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from the source or the view has another
   * type, so a layout lacking any of these ids fails here rather than at first use.
   */
  public ExamineManageActivity_ViewBinding(final ExamineManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvProfessionalCertificationUnread = Utils.findRequiredViewAsType(source, R.id.tv_professional_certification_unread, "field 'tvProfessionalCertificationUnread'", TextView.class);
    target.tvHobbyTagsUnread = Utils.findRequiredViewAsType(source, R.id.tv_hobby_tags_unread, "field 'tvHobbyTagsUnread'", TextView.class);
    target.tvThemeUnread = Utils.findRequiredViewAsType(source, R.id.tv_theme_unread, "field 'tvThemeUnread'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view7f09062e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on unchanged, which lets the single handler switch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'onViewClicked'");
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'onViewClicked'");
    view7f09063f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theme, "method 'onViewClicked'");
    view7f09064a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_give_away_coins, "method 'onViewClicked'");
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineManageActivity target = this.target;
    // Copying target into a local and nulling the field first makes any later unbind call fail
    // with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfessionalCertificationUnread = null;
    target.tvHobbyTagsUnread = null;
    target.tvThemeUnread = null;
    target.centerTitle = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f09063f.setOnClickListener(null);
    view7f09063f = null;
    view7f09064a.setOnClickListener(null);
    view7f09064a = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
  }
}
