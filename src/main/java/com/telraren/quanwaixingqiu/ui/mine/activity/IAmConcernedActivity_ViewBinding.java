/*
 * Binds the follow-list screen's views, including the search box, to fields on its activity and
 * routes the back row's click to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as the source, and each lookup fails if its id is missing. unbind
 * clears every bound field and the listener, and it may be called only once.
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

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IAmConcernedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, which marks the bindings as cleared.
   */
  private IAmConcernedActivity target;

  /**
   * Holds the back row so that unbind can remove its click listener.
   */
  private View rlBackView;

  public IAmConcernedActivity_ViewBinding(IAmConcernedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IAmConcernedActivity_ViewBinding(final IAmConcernedActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // One lookup supplies both the rlBack field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Routes clicks to the activity's onClick, filtering out repeated clicks in quick succession.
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
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    IAmConcernedActivity target = this.target;
    // Calling unbind twice throws instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.rlvList = null;
    target.refresh = null;
    target.etInput = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
