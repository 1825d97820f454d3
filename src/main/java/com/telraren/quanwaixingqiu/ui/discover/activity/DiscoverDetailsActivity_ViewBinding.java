/*
 * Connects the details screen's layout views to fields on DiscoverDetailsActivity and wires twelve
 * of them to its single click handler. The constructor looks up each id in the source view, checks
 * its type and stores it on the target. For clickable views it also keeps the view in a private
 * field and attaches a debouncing listener that forwards to target.onViewClicked. unbind must run
 * at most once: it nulls the target's view fields, then detaches each stored listener.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.quanwaixingqiu.R;
import com.youth.banner.Banner;

public class DiscoverDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private DiscoverDetailsActivity target;

  /**
   * Each of these twelve fields holds a view that got a click listener, so unbind can detach it
   * after the target's own fields are nulled.
   */
  private View tvCommentNumberView;

  private View ivBackView;

  private View tvSendMessageView;

  private View rivHeaderView;

  private View tvChatView;

  private View tvLikeNumberView;

  private View rlVoiceView;

  private View rivUserIconView;

  private View ivActiveMoreView;

  private View ivMoreView;

  private View ivDeleteView;

  private View ivFliterView;

  public DiscoverDetailsActivity_ViewBinding(DiscoverDetailsActivity target) {
    // Uses the whole window's decor view as the search root, so every id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if its id is missing from source,
   * and castView throws if the view is of another class. The quoted strings name the field and
   * method for that error message. A layout change that drops or retypes one of these ids
   * therefore fails here, when the screen opens.
   */
  public DiscoverDetailsActivity_ViewBinding(final DiscoverDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handled, so a double tap sends one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views share target.onViewClicked, so that method must tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_header, "field 'rivHeader' and method 'onViewClicked'");
    target.rivHeader = Utils.castView(view, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    rivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener, so unbind has no
    // view field to clear for them.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tvLabelName'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like_number, "field 'tvLikeNumber' and method 'onViewClicked'");
    target.tvLikeNumber = Utils.castView(view, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    tvLikeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber' and method 'onViewClicked'");
    target.tvCommentNumber = Utils.castView(view, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    tvCommentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlvListview and expandableListView, bound from R.id.comment, are both RecyclerViews; the
    // field names do not match their ids, so search by id when changing the layout.
    target.rlvListview = Utils.findRequiredViewAsType(source, R.id.rlv_listview, "field 'rlvListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.riv_user_icon, "field 'rivUserIcon' and method 'onViewClicked'");
    target.rivUserIcon = Utils.castView(view, R.id.riv_user_icon, "field 'rivUserIcon'", RoundedImageView.class);
    rivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'expandableListView'", RecyclerView.class);
    target.rivUser = Utils.findRequiredViewAsType(source, R.id.riv_user, "field 'rivUser'", RoundedImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onViewClicked'");
    target.tvSendMessage = Utils.castView(view, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    tvSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names on the target mix camel case and underscores, e.g. rl_title and iv_more; the
    // strings must match the field names as written.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    // The id tv_user_time fills the field tvTimes2, separate from tvTimes above.
    target.tvTimes2 = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvTimes2'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    target.ivPalyStatus = Utils.findRequiredViewAsType(source, R.id.iv_paly_status, "field 'ivPalyStatus'", ImageView.class);
    target.tvVoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_voice_number, "field 'tvVoiceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The refresh layout and the banner come from third-party libraries; their ids must keep these
    // exact classes or the cast fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_active_more, "field 'ivActiveMore' and method 'onViewClicked'");
    target.ivActiveMore = Utils.castView(view, R.id.iv_active_more, "field 'ivActiveMore'", ImageView.class);
    ivActiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    // The id, field and message all spell it "fliter"; they have to stay consistent with the
    // layout and the activity.
    view = Utils.findRequiredView(source, R.id.iv_fliter, "field 'ivFliter' and method 'onViewClicked'");
    target.ivFliter = Utils.castView(view, R.id.iv_fliter, "field 'ivFliter'", ImageView.class);
    ivFliterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
  }

  /**
   * Call this once when the activity is destroyed, so the views and listeners stop pointing at the
   * released activity.
   */
  @Override
  public void unbind() {
    DiscoverDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips even if something later in
    // this method throws.
    this.target = null;

    // Nulls every view field on the activity, clickable or not; after this, any access to these
    // fields in the activity will find null.
    target.ivBack = null;
    target.rivHeader = null;
    target.tvNickname = null;
    target.tvChat = null;
    target.tvLabelName = null;
    target.tvTimes = null;
    target.tvPostContent = null;
    target.tvLocation = null;
    target.tvLikeNumber = null;
    target.tvCommentNumber = null;
    target.rlvListview = null;
    target.rivUserIcon = null;
    target.expandableListView = null;
    target.rivUser = null;
    target.etInput = null;
    target.tvSendMessage = null;
    target.rl_title = null;
    target.iv_more = null;
    target.tvUserNick = null;
    target.tvTimes2 = null;
    target.tvTitles = null;
    target.ivPalyStatus = null;
    target.tvVoiceNumber = null;
    target.rlVoice = null;
    target.llUser = null;
    target.rlUser = null;
    target.refresh = null;
    target.banner = null;
    target.ivActiveMore = null;
    target.tv_title = null;
    target.tv_comment_num = null;
    target.ivFliter = null;
    target.rlTips = null;
    target.ivDelete = null;
    target.ivVoice = null;

    // Detaches each stored click listener, which holds the target, then drops the local reference.
    tvCommentNumberView.setOnClickListener(null);
    tvCommentNumberView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    tvSendMessageView.setOnClickListener(null);
    tvSendMessageView = null;

    rivHeaderView.setOnClickListener(null);
    rivHeaderView = null;

    tvChatView.setOnClickListener(null);
    tvChatView = null;

    tvLikeNumberView.setOnClickListener(null);
    tvLikeNumberView = null;

    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;

    rivUserIconView.setOnClickListener(null);
    rivUserIconView = null;

    ivActiveMoreView.setOnClickListener(null);
    ivActiveMoreView = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    ivFliterView.setOnClickListener(null);
    ivFliterView = null;
  }
}
