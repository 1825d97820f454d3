/*
 * Connects MyEncounterActivity's view fields to the views in its layout and sends their clicks to
 * its onClick. The one-argument constructor searches the window's decor view and passes it to the
 * two-argument constructor. That constructor looks up each id, checks its type, and stores the
 * view on the target. For the four clickable views (back area, dynamic tab, friend tab and
 * tvBecome) it also installs a listener that forwards to target.onClick. Those four views are also
 * kept here, so unbind can detach their listeners after the target's fields are cleared. unbind
 * works once only; a second call throws.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class MyEncounterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is the only marker that the bindings
   * have already been released.
   */
  private MyEncounterActivity target;

  /**
   * The clickable view is kept here as well as in target.rlBack, because unbind nulls the target's
   * fields before it detaches the listeners.
   */
  private View rlBackView;

  private View llDynamicTitleView;

  private View llFriendTitleView;

  private View tvBecomeView;

  public MyEncounterActivity_ViewBinding(MyEncounterActivity target) {
    // The decor view holds the content only after the layout has been set, so this constructor
    // must run after that; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MyEncounterActivity_ViewBinding(final MyEncounterActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // A required lookup: if the id is missing under source, ButterKnife throws, and the message
    // names this field and the onClick method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView fails with the field name if the view under this id is not a RelativeLayout, so the
    // layout and field type must agree.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops taps that come in before the previous one has been handled, so
    // a quick double tap reaches onClick once.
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
    target.tvDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_title, "field 'tvDynamicTitle'", TextView.class);
    target.viewDynamicTitle = Utils.findRequiredView(source, R.id.view_dynamic_title, "field 'viewDynamicTitle'");
    // The three other clickable views use the same find, cast, keep and listen steps. All four
    // share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_dynamic_title, "field 'llDynamicTitle' and method 'onClick'");
    target.llDynamicTitle = Utils.castView(view, R.id.ll_dynamic_title, "field 'llDynamicTitle'", LinearLayout.class);
    llDynamicTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFriendTitle = Utils.findRequiredViewAsType(source, R.id.tv_friend_title, "field 'tvFriendTitle'", TextView.class);
    target.viewFriendTitle = Utils.findRequiredView(source, R.id.view_friend_title, "field 'viewFriendTitle'");
    view = Utils.findRequiredView(source, R.id.ll_friend_title, "field 'llFriendTitle' and method 'onClick'");
    target.llFriendTitle = Utils.castView(view, R.id.ll_friend_title, "field 'llFriendTitle'", LinearLayout.class);
    llFriendTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate RecyclerViews are bound as plain fields; any adapters or scrolling are set up
    // by the activity, not here.
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.rlvLook = Utils.findRequiredViewAsType(source, R.id.rlv_look, "field 'rlvLook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_become, "field 'tvBecome' and method 'onClick'");
    target.tvBecome = Utils.castView(view, R.id.tv_become, "field 'tvBecome'", TextView.class);
    tvBecomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLookMe = Utils.findRequiredViewAsType(source, R.id.ll_look_me, "field 'llLookMe'", LinearLayout.class);
    // The field name is used exactly as the activity declares it, underscore included.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyEncounterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object lives on. After this the activity must not touch those fields.
    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.tvDynamicTitle = null;
    target.viewDynamicTitle = null;
    target.llDynamicTitle = null;
    target.tvFriendTitle = null;
    target.viewFriendTitle = null;
    target.llFriendTitle = null;
    target.rlvList = null;
    target.rlvLook = null;
    target.tvBecome = null;
    target.llLookMe = null;
    target.ll_bottom = null;

    // The listeners are removed from the views themselves because each anonymous listener holds
    // the target. Otherwise the view tree would keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llDynamicTitleView.setOnClickListener(null);
    llDynamicTitleView = null;
    llFriendTitleView.setOnClickListener(null);
    llFriendTitleView = null;
    tvBecomeView.setOnClickListener(null);
    tvBecomeView = null;
  }
}
