/*
 * Links OthersHomepageActivity's fields to the views in its layout, including rating stars,
 * RecyclerViews, the collapsing app bar, the refresh container, the title tabs and the profile
 * text. Nine views also get a click listener, and each of them forwards to the single
 * target.onClick, which has to tell them apart by view id. The constructor assigns every field
 * directly, so the activity's fields cannot be private. unbind reverses all of it: it clears the
 * fields, detaches the nine listeners and refuses a second call with IllegalStateException.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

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
import com.example.framwork.widget.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OthersHomepageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private OthersHomepageActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener without a
   * second lookup.
   */
  private View view7f090352;

  private View view7f09037b;

  private View view7f090358;

  private View view7f090350;

  private View view7f090821;

  private View view7f090396;

  private View view7f090427;

  private View view7f090430;

  private View view7f09041c;

  /**
   * Searches from the window's decor view, so the content view has to be set before this runs;
   * otherwise the required lookups throw.
   */
  public OthersHomepageActivity_ViewBinding(OthersHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The lookups run top to bottom, and the first missing
   * or mistyped view throws, which leaves the views before it already assigned and listening.
   */
  public OthersHomepageActivity_ViewBinding(final OthersHomepageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View. castView then checks it against the field's type and
    // throws with the given description on a mismatch.
    view = Utils.findRequiredView(source, R.id.iv_background_picture, "field 'ivBackgroundPicture' and method 'onClick'");
    target.ivBackgroundPicture = Utils.castView(view, R.id.iv_background_picture, "field 'ivBackgroundPicture'", ImageView.class);
    view7f090352 = view;
    // Debounced, so a click arriving too soon after another is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the de.hdodenhof CircleImageView, so the layout's view at this id must be that class
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound in one step like this get no listener and are only assigned.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tvIdentityType'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // ivChat is cast to TextView, so the layout's iv_chat view must be a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", TextView.class);
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f090821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyConcern = Utils.findRequiredViewAsType(source, R.id.tv_my_concern, "field 'tvMyConcern'", TextView.class);
    target.llMyConcern = Utils.findRequiredViewAsType(source, R.id.ll_my_concern, "field 'llMyConcern'", LinearLayout.class);
    // ivBack and ivMore go to the same onClick as the other clickable views, so that method must
    // handle both ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f090396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tvDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_title, "field 'tvDynamicTitle'", TextView.class);
    // findRequiredView without a type leaves viewDynamicTitle as a plain View, so any view class
    // in the layout is accepted.
    target.viewDynamicTitle = Utils.findRequiredView(source, R.id.view_dynamic_title, "field 'viewDynamicTitle'");
    // llDynamicTitle and llFriendTitle are both cast to RelativeLayout, so the layout must declare
    // that class for each.
    view = Utils.findRequiredView(source, R.id.ll_dynamic_title, "field 'llDynamicTitle' and method 'onClick'");
    target.llDynamicTitle = Utils.castView(view, R.id.ll_dynamic_title, "field 'llDynamicTitle'", RelativeLayout.class);
    view7f090427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFriendTitle = Utils.findRequiredViewAsType(source, R.id.tv_friend_title, "field 'tvFriendTitle'", TextView.class);
    target.viewFriendTitle = Utils.findRequiredView(source, R.id.view_friend_title, "field 'viewFriendTitle'");
    view = Utils.findRequiredView(source, R.id.ll_friend_title, "field 'llFriendTitle' and method 'onClick'");
    target.llFriendTitle = Utils.castView(view, R.id.ll_friend_title, "field 'llFriendTitle'", RelativeLayout.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvScool = Utils.findRequiredViewAsType(source, R.id.rv_scool, "field 'rvScool'", RecyclerView.class);
    // Five star ImageViews are bound as plain fields with no click handling.
    target.ivCertificationStar = Utils.findRequiredViewAsType(source, R.id.iv_certification_star, "field 'ivCertificationStar'", ImageView.class);
    target.ivProfessionStar = Utils.findRequiredViewAsType(source, R.id.iv_profession_star, "field 'ivProfessionStar'", ImageView.class);
    target.ivCredibilityStar = Utils.findRequiredViewAsType(source, R.id.iv_credibility_star, "field 'ivCredibilityStar'", ImageView.class);
    target.ivActiveStar = Utils.findRequiredViewAsType(source, R.id.iv_active_star, "field 'ivActiveStar'", ImageView.class);
    target.ivAtStar = Utils.findRequiredViewAsType(source, R.id.iv_at_star, "field 'ivAtStar'", ImageView.class);
    // llConcern is the ninth and last clickable view, and unbind also removes its listener last.
    view = Utils.findRequiredView(source, R.id.ll_concern, "field 'llConcern' and method 'onClick'");
    target.llConcern = Utils.castView(view, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
    view7f09041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display or scroll containers, including the refresh layout, the app
    // bar and the collapsing toolbar, and none gets a listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvAwesomeMy = Utils.findRequiredViewAsType(source, R.id.tv_awesome_my, "field 'tvAwesomeMy'", TextView.class);
    target.tvWatchMy = Utils.findRequiredViewAsType(source, R.id.tv_watch_my, "field 'tvWatchMy'", TextView.class);
    target.tvMyFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", TextView.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rldes = Utils.findRequiredViewAsType(source, R.id.rl_des, "field 'rldes'", RelativeLayout.class);
    // circle_header uses com.telraren.base.widget.CircleImageView. ivHeader uses the de.hdodenhof
    // class. These are two different types and are not interchangeable.
    target.circle_header = Utils.findRequiredViewAsType(source, R.id.circle_header, "field 'circle_header'", com.telraren.base.widget.CircleImageView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The cast succeeds only if the layout uses StatusBarView from com.example.framwork.widget or
    // a subclass.
    target.sbvView = Utils.findRequiredViewAsType(source, R.id.sbv_view, "field 'sbvView'", StatusBarView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the assignments below can still
    // reach the activity.
    OthersHomepageActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null, so the activity must not touch these
    // views after unbind.
    target.ivBackgroundPicture = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvIdentityType = null;
    target.rvLabel = null;
    target.ivChat = null;
    target.tvFollow = null;
    target.tvMyConcern = null;
    target.llMyConcern = null;
    target.ivBack = null;
    target.ivMore = null;
    target.rlTitleLayout = null;
    target.tvDynamicTitle = null;
    target.viewDynamicTitle = null;
    target.llDynamicTitle = null;
    target.tvFriendTitle = null;
    target.viewFriendTitle = null;
    target.llFriendTitle = null;
    target.rvList = null;
    target.rvScool = null;
    target.ivCertificationStar = null;
    target.ivProfessionStar = null;
    target.ivCredibilityStar = null;
    target.ivActiveStar = null;
    target.ivAtStar = null;
    target.llConcern = null;
    target.llBottom = null;
    target.refresh = null;
    target.tvVip = null;
    target.tvAwesomeMy = null;
    target.tvWatchMy = null;
    target.tvMyFriend = null;
    target.llChat = null;
    target.tvAdd = null;
    target.rldes = null;
    target.circle_header = null;
    target.llTags = null;
    target.appbar = null;
    target.sbvView = null;
    target.collapsing = null;
    target.ivSex = null;

    // Each anonymous listener captures target. Detaching it and then dropping the view reference
    // releases both sides.
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f090821.setOnClickListener(null);
    view7f090821 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f090427.setOnClickListener(null);
    view7f090427 = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
  }
}
