/*
 * Binds ExamineListActivity's views: the tab strip, pager, title text and image are looked up in a
 * source view with a type check and stored on the activity's fields. A tap on the back row calls
 * the activity's no-argument onViewClicked. unbind undoes both steps and may run only once,
 * because a second call throws.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

public class ExamineListActivity_ViewBinding implements Unbinder {
  private ExamineListActivity target;

  private View view7f09062e;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * when this constructor runs.
   */
  public ExamineListActivity_ViewBinding(ExamineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineListActivity_ViewBinding(final ExamineListActivity target, View source) {
    this.target = target;

    View view;
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view7f09062e = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the next
    // main-thread frame, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.vpView = null;
    target.centerTitle = null;
    target.rlImg = null;

    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
  }
}
