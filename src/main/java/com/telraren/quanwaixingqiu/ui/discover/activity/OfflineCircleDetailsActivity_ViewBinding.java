/*
 * Connects an OfflineCircleDetailsActivity to the views of its layout and later disconnects it.
 * The constructor looks up each required view by id in the source view, casts it to the field's
 * type and stores it in the activity's field. Four of those views also get a debounced click
 * listener that calls the activity's single onClick with the clicked view. The references to those
 * four views are kept here so that unbind can detach their listeners after it has nulled the
 * activity's fields, and unbind may run only once per binding.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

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
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OfflineCircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OfflineCircleDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener. The same pattern holds for the three
   * click-view fields below.
   */
  private View rlBackClickView;

  private View llCreatorClickView;

  private View tvFollowTheCircleClickView;

  private View tvEnterGroupChatClickView;

  public OfflineCircleDetailsActivity_ViewBinding(OfflineCircleDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the activity's
    // whole content. Call this after the layout is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineCircleDetailsActivity_ViewBinding(final OfflineCircleDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the activity field,
    // then kept in the matching field here and given a listener.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The description string only feeds the exception that is thrown when the id is absent or the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // All four listeners call the same onClick, so the activity tells clicks apart by the view
    // passed in. DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOfflineCommunicationCircle = Utils.findRequiredViewAsType(source, R.id.tv_offline_communication_circle, "field 'tvOfflineCommunicationCircle'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvNumberOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_number_of_people, "field 'tvNumberOfPeople'", TextView.class);
    target.tvRegistrationFee = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee, "field 'tvRegistrationFee'", TextView.class);
    target.tvApproximateLocation = Utils.findRequiredViewAsType(source, R.id.tv_approximate_location, "field 'tvApproximateLocation'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_creator, "field 'llCreator' and method 'onClick'");
    target.llCreator = Utils.castView(view, R.id.ll_creator, "field 'llCreator'", LinearLayout.class);
    llCreatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_the_circle, "field 'tvFollowTheCircle' and method 'onClick'");
    target.tvFollowTheCircle = Utils.castView(view, R.id.tv_follow_the_circle, "field 'tvFollowTheCircle'", TextView.class);
    tvFollowTheCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_group_chat, "field 'tvEnterGroupChat' and method 'onClick'");
    target.tvEnterGroupChat = Utils.castView(view, R.id.tv_enter_group_chat, "field 'tvEnterGroupChat'", TextView.class);
    tvEnterGroupChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFollowTheCircle = Utils.findRequiredViewAsType(source, R.id.ll_follow_the_circle, "field 'llFollowTheCircle'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Field names are used exactly as they are declared in the activity, ll_apply included.
    // Renaming a field there must be matched here.
    target.ll_apply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'll_apply'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvLab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'tvLab'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.llMaleRatio = Utils.findRequiredViewAsType(source, R.id.ll_male_ratio, "field 'llMaleRatio'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineCircleDetailsActivity target = this.target;
    // A second call fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so the check above catches any later call.
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.llytTitle = null;
    target.rivImg = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvOfflineCommunicationCircle = null;
    target.labels = null;
    target.tvTimes = null;
    target.tvNumberOfPeople = null;
    target.tvRegistrationFee = null;
    target.tvApproximateLocation = null;
    target.rivHeader = null;
    target.llCreator = null;
    target.tvFollowTheCircle = null;
    target.tvEnterGroupChat = null;
    target.llFollowTheCircle = null;
    target.tvMessage = null;
    target.ll_apply = null;
    target.recyclerView = null;
    target.tvLab = null;
    target.tvAge = null;
    target.llAge = null;
    target.llMaleRatio = null;
    target.tvSex = null;

    // Listeners are removed through the kept view references, because the activity fields are
    // already null at this point.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    llCreatorClickView.setOnClickListener(null);
    llCreatorClickView = null;
    tvFollowTheCircleClickView.setOnClickListener(null);
    tvFollowTheCircleClickView = null;
    tvEnterGroupChatClickView.setOnClickListener(null);
    tvEnterGroupChatClickView = null;
  }
}
