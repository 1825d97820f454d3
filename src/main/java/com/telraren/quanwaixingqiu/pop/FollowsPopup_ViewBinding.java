/*
 * Connects FollowsPopup's annotated view fields and its click handler to views in the inflated
 * layout. The constructor looks up each required id in source and assigns the view to the matching
 * field on target. For the four clickable ids, it also installs a DebouncingOnClickListener that
 * forwards the click to target.onClick. unbind reverses all of this by nulling every field and
 * detaching the four listeners, and it can succeed only once per binding.
 */
package com.telraren.quanwaixingqiu.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowsPopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private FollowsPopup target;

  /**
   * Kept so unbind can detach its listener; the three click-view fields below serve the same
   * purpose.
   */
  private View closeClickView;

  private View homeClickView;

  private View followsClickView;

  private View chatClickView;

  /**
   * Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, so a missing id or
   * wrong view type fails here. The quoted text names the field, and the method where there is
   * one, in the error.
   */
  public FollowsPopup_ViewBinding(FollowsPopup target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable id. It is found once, cast into the field,
    // remembered for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself on the
    // main thread, which stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.ivCertificationStar = Utils.findRequiredViewAsType(source, R.id.iv_certification_star, "field 'ivCertificationStar'", ImageView.class);
    target.ivProfessionStar = Utils.findRequiredViewAsType(source, R.id.iv_profession_star, "field 'ivProfessionStar'", ImageView.class);
    target.ivCredibilityStar = Utils.findRequiredViewAsType(source, R.id.iv_credibility_star, "field 'ivCredibilityStar'", ImageView.class);
    target.ivActiveStar = Utils.findRequiredViewAsType(source, R.id.iv_active_star, "field 'ivActiveStar'", ImageView.class);
    target.ivAtStar = Utils.findRequiredViewAsType(source, R.id.iv_at_star, "field 'ivAtStar'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_follows, "field 'llFollows' and method 'onClick'");
    target.llFollows = Utils.castView(view, R.id.ll_follows, "field 'llFollows'", LinearLayout.class);
    followsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClick'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvFocuse = Utils.findRequiredViewAsType(source, R.id.tv_focuse, "field 'tvFocuse'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, instead of nulling fields twice.
    FollowsPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvName = null;
    target.ivName = null;
    target.ivCertificationStar = null;
    target.ivProfessionStar = null;
    target.ivCredibilityStar = null;
    target.ivActiveStar = null;
    target.ivAtStar = null;
    target.ivFollow = null;
    target.tvNum = null;
    target.tvHome = null;
    target.recyclerView = null;
    target.llFollows = null;
    target.llChat = null;
    target.ivHeader = null;
    target.tvFocuse = null;

    // Listeners are removed so the views no longer hold anonymous objects that reference the
    // cleared target.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    followsClickView.setOnClickListener(null);
    followsClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
  }
}
