/*
 * Connects a MineFragment to the views of its inflated layout, and routes taps on 17 of those
 * views to the fragment's single onClick method. The constructor finds each view by resource id
 * under the given root view and checks it against the field's declared class before storing it in
 * the fragment. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener. unbind undoes both steps: it nulls the fragment's fields, then detaches every listener
 * and drops the stored references. It works once per binding; a second call throws.
 */
package com.telraren.quanwaixingqiu.ui.mine;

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
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butter Knife's Unbinder contract ties the lifetime of these view references to one bind and one
 * unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. A null value means the bindings were already
   * cleared, and unbind uses it as its guard.
   */
  private MineFragment target;

  /**
   * The 17 fields ending in View hold each view that got a click listener, kept apart from the
   * fragment's own fields. unbind uses them to remove listeners without reading the fragment,
   * which is the only way to reach iv_message and iv_setting because they have no fragment field.
   */
  private View ivBgView;

  private View tvMoneyView;

  private View tvSignView;

  private View ivHeaderView;

  private View tvNameView;

  private View tvExamineView;

  private View llMyConcernView;

  private View llConcernMyView;

  private View llWatchMyView;

  private View tvTakeGifImgView;

  private View rlAtView;

  private View viewBgView;

  private View llDynamicTitleView;

  private View llFriendTitleView;

  private View ivCodeView;

  private View ivMessageView;

  private View ivSettingView;

  /**
   * source is the root of the fragment's layout. Every lookup is "required": Butter Knife throws
   * when an id is absent or the view has the wrong class, and the quoted text names the field or
   * method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // The field is a plain View, so no cast is needed, and the view is not made clickable.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The same local is reused for each clickable view. It must be copied into its private field
    // before the next findRequiredView call reassigns it.
    View view;
    // Clickable views follow a three-step pattern: find the view once, cast it for the fragment
    // field, and keep the uncast reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    ivBgView = view;
    // The debouncing base class ignores a click that arrives right after another one. A fast
    // double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, so it holds a reference to
        // the fragment until it is detached in unbind.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the find and the cast in one call. It is used where no click
    // listener needs the raw view.
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tvIdentityType'", TextView.class);
    // rvLabel and rvList must be androidx RecyclerView instances in the layout, or the cast check
    // throws.
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_examine, "field 'tvExamine' and method 'onClick'");
    // The field is cast to LinearLayout despite its tv prefix. The layout element, this class
    // argument and the field type must change together.
    target.tvExamine = Utils.castView(view, R.id.tv_examine, "field 'tvExamine'", LinearLayout.class);
    tvExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the fragment must tell the sources apart by
        // the view it is passed, for example by its id.
        target.onClick(v);
      }
    });
    target.tvMyConcern = Utils.findRequiredViewAsType(source, R.id.tv_my_concern, "field 'tvMyConcern'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_concern, "field 'llMyConcern' and method 'onClick'");
    target.llMyConcern = Utils.castView(view, R.id.ll_my_concern, "field 'llMyConcern'", LinearLayout.class);
    llMyConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConcernMy = Utils.findRequiredViewAsType(source, R.id.tv_concern_my, "field 'tvConcernMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_concern_my, "field 'llConcernMy' and method 'onClick'");
    target.llConcernMy = Utils.castView(view, R.id.ll_concern_my, "field 'llConcernMy'", LinearLayout.class);
    llConcernMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWatchMy = Utils.findRequiredViewAsType(source, R.id.tv_watch_my, "field 'tvWatchMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_my, "field 'llWatchMy' and method 'onClick'");
    target.llWatchMy = Utils.castView(view, R.id.ll_watch_my, "field 'llWatchMy'", LinearLayout.class);
    llWatchMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_title, "field 'tvDynamicTitle'", TextView.class);
    target.viewDynamicTitle = Utils.findRequiredView(source, R.id.view_dynamic_title, "field 'viewDynamicTitle'");
    target.tvFriendTitle = Utils.findRequiredViewAsType(source, R.id.tv_friend_title, "field 'tvFriendTitle'", TextView.class);
    target.viewFriendTitle = Utils.findRequiredView(source, R.id.view_friend_title, "field 'viewFriendTitle'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The quoted description repeats the field name exactly as declared, underscores included.
    // Only error messages use it.
    view = Utils.findRequiredView(source, R.id.tv_take_gif_img, "field 'tv_take_gif_img' and method 'onClick'");
    target.tv_take_gif_img = Utils.castView(view, R.id.tv_take_gif_img, "field 'tv_take_gif_img'", TextView.class);
    tvTakeGifImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Five star ImageViews are bound for display only. Nothing here makes them clickable.
    target.ivCertificationStar = Utils.findRequiredViewAsType(source, R.id.iv_certification_star, "field 'ivCertificationStar'", ImageView.class);
    target.ivProfessionStar = Utils.findRequiredViewAsType(source, R.id.iv_profession_star, "field 'ivProfessionStar'", ImageView.class);
    target.ivCredibilityStar = Utils.findRequiredViewAsType(source, R.id.iv_credibility_star, "field 'ivCredibilityStar'", ImageView.class);
    target.ivActiveStar = Utils.findRequiredViewAsType(source, R.id.iv_active_star, "field 'ivActiveStar'", ImageView.class);
    target.ivAtStar = Utils.findRequiredViewAsType(source, R.id.iv_at_star, "field 'ivAtStar'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_at, "field 'rl_at' and method 'onClick'");
    target.rl_at = Utils.castView(view, R.id.rl_at, "field 'rl_at'", RelativeLayout.class);
    rlAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // The resource id refresh differs from the field name refreshLayout. The binding follows the
    // id, so renaming the field alone is safe.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // civMsg and circleImageView use com.telraren.base.widget.CircleImageView, while ivHeader uses
    // the de.hdodenhof class. Each layout view must use the matching class.
    target.civMsg = Utils.findRequiredViewAsType(source, R.id.civ_msg, "field 'civMsg'", com.telraren.base.widget.CircleImageView.class);
    // The id rl_head is bound to the field relativeLayout. Either name can change without the
    // other, as long as this line matches both.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg' and method 'onClick'");
    // view_bg is a plain View field, so the found view is stored directly, with no castView step.
    target.view_bg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id circle_header uses the same base CircleImageView class as civMsg, not the class used
    // for ivHeader.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_header, "field 'circleImageView'", com.telraren.base.widget.CircleImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_title, "field 'llDynamicTitle' and method 'onClick'");
    // llDynamicTitle and llFriendTitle are cast to RelativeLayout despite their ll prefix, so the
    // layout must declare them as RelativeLayout or a subclass.
    target.llDynamicTitle = Utils.castView(view, R.id.ll_dynamic_title, "field 'llDynamicTitle'", RelativeLayout.class);
    llDynamicTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_title, "field 'llFriendTitle' and method 'onClick'");
    target.llFriendTitle = Utils.castView(view, R.id.ll_friend_title, "field 'llFriendTitle'", RelativeLayout.class);
    llFriendTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    // ivCode is cast to RelativeLayout, not ImageView. Swapping the layout element for an image
    // view would make this cast throw.
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", RelativeLayout.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTipss = Utils.findRequiredViewAsType(source, R.id.tv_tipss, "field 'tvTipss'", TextView.class);
    // This view is bound only for its click ("method 'onClick'"). The fragment gets no field for
    // it, and ivMessageView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Settings works the same way as iv_message: it has no fragment field, only a listener and a
    // private reference.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so that this.target can be cleared before the fields are nulled, while
    // the fields are still reachable through the copy.
    MineFragment target = this.target;
    // Clearing target below is what makes a repeated unbind fail here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment can outlive its views. Nulling each bound field stops it from keeping the old
    // view hierarchy alive. Every field assigned in the constructor is cleared here, so a new
    // binding must add a matching line.
    target.viewTop = null;
    target.ivBg = null;
    target.tvMoney = null;
    target.ivUnread = null;
    target.tvSign = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvIdentityType = null;
    target.rvLabel = null;
    target.tvExamine = null;
    target.tvMyConcern = null;
    target.llMyConcern = null;
    target.tvConcernMy = null;
    target.llConcernMy = null;
    target.tvWatchMy = null;
    target.llWatchMy = null;
    target.tvDynamicTitle = null;
    target.viewDynamicTitle = null;
    target.tvFriendTitle = null;
    target.viewFriendTitle = null;
    target.rvList = null;
    target.tv_take_gif_img = null;
    target.ivCertificationStar = null;
    target.ivProfessionStar = null;
    target.ivCredibilityStar = null;
    target.ivActiveStar = null;
    target.ivAtStar = null;
    target.tvVip = null;
    target.rl_at = null;
    target.rl_root = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.civMsg = null;
    target.relativeLayout = null;
    target.view_bg = null;
    target.circleImageView = null;
    target.appBarLayout = null;
    target.ivSex = null;
    target.llTags = null;
    target.llDesc = null;
    target.llDynamicTitle = null;
    target.llFriendTitle = null;
    target.llTitle = null;
    target.viewLine = null;
    target.ivCode = null;
    target.tvTipss = null;

    // Removing each listener breaks the view-to-fragment link created by the anonymous listeners.
    // The private field is nulled right after, so nothing in this class keeps the view either.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvExamineView.setOnClickListener(null);
    tvExamineView = null;
    llMyConcernView.setOnClickListener(null);
    llMyConcernView = null;
    llConcernMyView.setOnClickListener(null);
    llConcernMyView = null;
    llWatchMyView.setOnClickListener(null);
    llWatchMyView = null;
    tvTakeGifImgView.setOnClickListener(null);
    tvTakeGifImgView = null;
    rlAtView.setOnClickListener(null);
    rlAtView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    llDynamicTitleView.setOnClickListener(null);
    llDynamicTitleView = null;
    llFriendTitleView.setOnClickListener(null);
    llFriendTitleView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    // iv_message and iv_setting are cleaned up only through these private references, because no
    // fragment field exists for them.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
