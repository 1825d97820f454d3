/*
 * Binds the views of ModifyTheBoundMobileActivity by id with ButterKnife and sends clicks on four
 * of them to the activity's onClick. Each clickable view is also kept in a field of its own, so
 * unbind can remove its listener. unbind nulls every bound field on the activity and may run only
 * once.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.SplitEditTextView;

/**
 * Holds the activity until unbind; a null target marks the binding as already released.
 */
public class ModifyTheBoundMobileActivity_ViewBinding implements Unbinder {
  private ModifyTheBoundMobileActivity target;

  /**
   * This field and the three View fields below keep the clickable views, so unbind can detach
   * their listeners without looking them up again.
   */
  private View rlBackView;

  private View tvGetCodeView;

  private View tvNextView;

  private View rightTitleView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public ModifyTheBoundMobileActivity_ViewBinding(ModifyTheBoundMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyTheBoundMobileActivity_ViewBinding(final ModifyTheBoundMobileActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is absent from source, so a layout missing any of
    // these ids fails at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // A clickable view is fetched once, cast into the activity field and also kept here for
    // unbind; the message names both the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the tapped view, so its id is the only
        // thing that tells them apart.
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
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", SplitEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_Code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_Code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyTheBoundMobileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvNext = null;
    target.tvGetCode = null;

    // Removing the listeners drops their reference to the activity, which each listener captured
    // through target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
