/*
 * Binds PublishActivity's view fields to views found under a root view, and routes clicks on nine
 * of those views to target.onViewClicked. Each clickable view is also kept in a field of this
 * binder, so unbind can clear the activity's fields and detach the listeners. The binder is meant
 * to be used once: a second unbind throws.
 */
package com.telraren.quanwaixingqiu.ui.release;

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

/**
 * Holds the target until unbind. After that, target is null, which is how a repeated unbind is
 * detected.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * The nine view fields are kept only so that unbind can remove their click listeners.
   */
  private View ivCloseView;

  private View tvPubulishView;

  private View tvLocationView;

  private View tvPublishPermissionView;

  private View ivPublishImgView;

  private View ivPublishAudioView;

  private View rlVoiceView;

  private View ivDeleteAudioView;

  private View tvAccomplishView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // For an activity, the window's decor view is the root that all IDs are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field if the ID is missing from
   * source, so a layout change that drops one of these views breaks binding here rather than
   * later.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing. castView
    // then checks that the view is of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap calls onViewClicked once. Every clickable view shares the same handler method,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pubulish, "field 'tvPubulish' and method 'onViewClicked'");
    target.tvPubulish = Utils.castView(view, R.id.tv_pubulish, "field 'tvPubulish'", TextView.class);
    tvPubulishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and no reference is kept
    // beyond the target field.
    target.edPublishContent = Utils.findRequiredViewAsType(source, R.id.ed_publish_content, "field 'edPublishContent'", EditText.class);
    target.edPublishTitle = Utils.findRequiredViewAsType(source, R.id.ed_publish_title, "field 'edPublishTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_permission, "field 'tvPublishPermission' and method 'onViewClicked'");
    target.tvPublishPermission = Utils.castView(view, R.id.tv_publish_permission, "field 'tvPublishPermission'", TextView.class);
    tvPublishPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_img, "field 'ivPublishImg' and method 'onViewClicked'");
    target.ivPublishImg = Utils.castView(view, R.id.iv_publish_img, "field 'ivPublishImg'", ImageView.class);
    ivPublishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_audio, "field 'ivPublishAudio' and method 'onViewClicked'");
    target.ivPublishAudio = Utils.castView(view, R.id.iv_publish_audio, "field 'ivPublishAudio'", ImageView.class);
    ivPublishAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPalyStatus = Utils.findRequiredViewAsType(source, R.id.iv_paly_status, "field 'ivPalyStatus'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_voice_number, "field 'tvVoiceNumber'", TextView.class);
    // The voice row itself is clickable, separately from the play-status and voice icons inside
    // it, which are bound only as fields.
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_audio, "field 'ivDeleteAudio' and method 'onViewClicked'");
    target.ivDeleteAudio = Utils.castView(view, R.id.iv_delete_audio, "field 'ivDeleteAudio'", ImageView.class);
    ivDeleteAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAudioContent = Utils.findRequiredViewAsType(source, R.id.ll_audio_content, "field 'llAudioContent'", LinearLayout.class);
    target.rcvPubImg = Utils.findRequiredViewAsType(source, R.id.rcv_pub_img, "field 'rcvPubImg'", RecyclerView.class);
    target.tv_title_size = Utils.findRequiredViewAsType(source, R.id.tv_title_size, "field 'tv_title_size'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_accomplish, "field 'tv_accomplish' and method 'onViewClicked'");
    target.tv_accomplish = Utils.castView(view, R.id.tv_accomplish, "field 'tv_accomplish'", TextView.class);
    tvAccomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and the listeners that point back at it, so neither side
   * keeps the other's views alive after teardown.
   */
  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // Copies target to a local variable and nulls the field before clearing, so a second call sees
    // null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 bound fields are nulled; after this, the activity must not touch them.
    target.ivClose = null;
    target.tvPubulish = null;
    target.edPublishContent = null;
    target.edPublishTitle = null;
    target.tvLocation = null;
    target.tvPublishPermission = null;
    target.ivPublishImg = null;
    target.ivPublishAudio = null;
    target.ivPalyStatus = null;
    target.ivVoice = null;
    target.tvVoiceNumber = null;
    target.rlVoice = null;
    target.ivDeleteAudio = null;
    target.llAudioContent = null;
    target.rcvPubImg = null;
    target.tv_title_size = null;
    target.rlRoot = null;
    target.llBottom = null;
    target.tv_accomplish = null;

    // Removing each listener drops the reference from the view to the target activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPubulishView.setOnClickListener(null);
    tvPubulishView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvPublishPermissionView.setOnClickListener(null);
    tvPublishPermissionView = null;
    ivPublishImgView.setOnClickListener(null);
    ivPublishImgView = null;
    ivPublishAudioView.setOnClickListener(null);
    ivPublishAudioView = null;
    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    ivDeleteAudioView.setOnClickListener(null);
    ivDeleteAudioView = null;
    tvAccomplishView.setOnClickListener(null);
    tvAccomplishView = null;
  }
}
