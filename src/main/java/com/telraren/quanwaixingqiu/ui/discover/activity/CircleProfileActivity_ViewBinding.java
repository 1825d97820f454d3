/*
 * Connects CircleProfileActivity's sixteen fields to views under a root view. The two-argument
 * constructor finds each required view by id, casts it to the declared type and stores it on the
 * target; a missing view or one of the wrong type fails with a message naming the field. Four
 * views get a debouncing click listener that forwards to target.onClick, which switches on the
 * view id: the back row, the creator row, the follow button and the enter-chat button. The
 * one-argument constructor uses the activity window's decor view as the root. unbind nulls all
 * sixteen fields and removes the four listeners, and a second call throws.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CircleProfileActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which clears it and uses its absence to detect a repeated call.
   */
  private CircleProfileActivity target;

  /**
   * The four clickable views are held so unbind can detach their listeners.
   */
  private View view2131297838;

  private View view2131297312;

  private View view2131298340;

  private View view2131298322;

  @UiThread
  public CircleProfileActivity_ViewBinding(CircleProfileActivity target) {
    // Binding against the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleProfileActivity_ViewBinding(final CircleProfileActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The back row, not the back icon, receives clicks; imgBack is only looked up.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131297838 = view;
    // Rapid repeated taps are collapsed into one onClick, so a double tap does not fire two follow
    // requests or open two chat screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // viewLine is a plain View, so it is stored without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_creator, "field 'llCreator' and method 'onClick'");
    target.llCreator = Utils.castView(view, R.id.ll_creator, "field 'llCreator'", LinearLayout.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_the_circle, "field 'tvFollowTheCircle' and method 'onClick'");
    target.tvFollowTheCircle = Utils.castView(view, R.id.tv_follow_the_circle, "field 'tvFollowTheCircle'", TextView.class);
    view2131298340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_group_chat, "field 'tvEnterGroupChat' and method 'onClick'");
    target.tvEnterGroupChat = Utils.castView(view, R.id.tv_enter_group_chat, "field 'tvEnterGroupChat'", TextView.class);
    view2131298322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleProfileActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.rivImg = null;
    target.tvName = null;
    target.tvContent = null;
    target.labels = null;
    target.rivHeader = null;
    target.llCreator = null;
    target.tvFollowTheCircle = null;
    target.tvEnterGroupChat = null;
    target.tvDesc = null;
    target.tvType = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // forwarding callbacks.
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131298340.setOnClickListener(null);
    view2131298340 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
  }
}
