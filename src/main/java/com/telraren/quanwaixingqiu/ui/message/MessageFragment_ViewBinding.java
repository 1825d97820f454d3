/*
 * Binds the message screen's views to fields of a MessageFragment and sends clicks to it. The
 * constructor finds each view by id in the given root view, casts it where a typed field needs it,
 * and stores it on the fragment. Nine of the views also get a debouncing click listener that
 * forwards to the fragment's onViewClicked. unbind() reverses this once: it clears every field,
 * detaches the nine listeners, and rejects a second call. Until unbind() runs, the fragment's view
 * fields are filled and its click handler can be reached.
 */
package com.telraren.quanwaixingqiu.ui.message;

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
import com.example.framwork.widget.CircleImageView;
import com.example.framwork.widget.TabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements butterknife's Unbinder, so the caller keeps this object and calls unbind() when the
 * fragment's views go away.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it is set to null in unbind(), which is also how a
   * second unbind() call is detected.
   */
  private MessageFragment target;

  /**
   * These fields keep each view that has a click listener, so unbind() can detach the listener
   * even after the fragment's own fields are cleared.
   */
  private View clickableTabChat;

  private View clickableTabHistory;

  private View clickableLlMatchNormal;

  private View clickableLlMatchAudio;

  private View clickableRlNormalHistory;

  private View clickableRlAudioHistory;

  private View clickableTabHisTimeSort;

  private View clickableTabHisQmSort;

  private View clickableIvState;

  /**
   * source must be the root view that contains every id used here, because each lookup is required
   * and the constructor fails on the first missing id.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the quoted text names the field and method
    // that need the view, for the error message.
    view = Utils.findRequiredView(source, R.id.tab_chat, "field 'tabChat' and method 'onViewClicked'");
    target.tabChat = Utils.castView(view, R.id.tab_chat, "field 'tabChat'", TabView.class);
    clickableTabChat = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; all nine listeners call the same handler, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_history, "field 'tabHistory' and method 'onViewClicked'");
    target.tabHistory = Utils.castView(view, R.id.tab_history, "field 'tabHistory'", TabView.class);
    clickableTabHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used where the view
    // needs no click listener.
    target.rcvChat = Utils.findRequiredViewAsType(source, R.id.rcv_chat, "field 'rcvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_match_normal, "field 'llMatchNormal' and method 'onViewClicked'");
    target.llMatchNormal = Utils.castView(view, R.id.ll_match_normal, "field 'llMatchNormal'", LinearLayout.class);
    clickableLlMatchNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_audio, "field 'llMatchAudio' and method 'onViewClicked'");
    target.llMatchAudio = Utils.castView(view, R.id.ll_match_audio, "field 'llMatchAudio'", LinearLayout.class);
    clickableLlMatchAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNormalHis = Utils.findRequiredViewAsType(source, R.id.tv_normal_his, "field 'tvNormalHis'", TextView.class);
    // This field is stored as a plain View, so no cast is done and any view type in the layout is
    // accepted.
    target.vNormalHis = Utils.findRequiredView(source, R.id.v_normal_his, "field 'vNormalHis'");
    view = Utils.findRequiredView(source, R.id.rl_normal_history, "field 'rlNormalHistory' and method 'onViewClicked'");
    target.rlNormalHistory = Utils.castView(view, R.id.rl_normal_history, "field 'rlNormalHistory'", RelativeLayout.class);
    clickableRlNormalHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAudioHis = Utils.findRequiredViewAsType(source, R.id.tv_audio_his, "field 'tvAudioHis'", TextView.class);
    target.vTvAudioHis = Utils.findRequiredView(source, R.id.v_tv_audio_his, "field 'vTvAudioHis'");
    view = Utils.findRequiredView(source, R.id.rl_audio_history, "field 'rlAudioHistory' and method 'onViewClicked'");
    target.rlAudioHistory = Utils.castView(view, R.id.rl_audio_history, "field 'rlAudioHistory'", RelativeLayout.class);
    clickableRlAudioHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_his_time_sort, "field 'tabHisTimeSort' and method 'onViewClicked'");
    target.tabHisTimeSort = Utils.castView(view, R.id.tab_his_time_sort, "field 'tabHisTimeSort'", TextView.class);
    clickableTabHisTimeSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_his_qm_sort, "field 'tabHisQmSort' and method 'onViewClicked'");
    target.tabHisQmSort = Utils.castView(view, R.id.tab_his_qm_sort, "field 'tabHisQmSort'", TextView.class);
    clickableTabHisQmSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields from here down have no click handlers and are only looked up and stored.
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvOrdinaryNum = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_num, "field 'tvOrdinaryNum'", TextView.class);
    target.tvVoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_voice_num, "field 'tvVoiceNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_chat_user = Utils.findRequiredViewAsType(source, R.id.iv_chat_user, "field 'iv_chat_user'", CircleImageView.class);
    target.tv_chat_name = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tv_chat_name'", TextView.class);
    target.tv_chat_content = Utils.findRequiredViewAsType(source, R.id.tv_chat_content, "field 'tv_chat_content'", TextView.class);
    target.tv_chat_unread = Utils.findRequiredViewAsType(source, R.id.tv_chat_unread, "field 'tv_chat_unread'", TextView.class);
    target.tv_chat_user_profession = Utils.findRequiredViewAsType(source, R.id.tv_chat_user_profession, "field 'tv_chat_user_profession'", TextView.class);
    target.tv_chat_time = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tv_chat_time'", TextView.class);
    target.ll_chat_user_like = Utils.findRequiredViewAsType(source, R.id.ll_chat_user_like, "field 'll_chat_user_like'", LinearLayout.class);
    target.ll_avd_conversation = Utils.findRequiredViewAsType(source, R.id.ll_avd_conversation, "field 'll_avd_conversation'", LinearLayout.class);
    // ivState is the last clickable view; its listener is attached after all plain field lookups,
    // so a missing id earlier stops binding before this point.
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.iv_state, "field 'ivState'", ImageView.class);
    clickableIvState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once, after the views are no longer used; afterwards the fragment's view fields
   * are null and the listeners are gone.
   */
  @Override
  public void unbind() {
    // The target is copied into a local first, because the field is cleared on the next line but
    // the fragment's fields still need to be reset.
    MessageFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment release its view tree while the fragment itself
    // stays alive.
    target.tabChat = null;
    target.tabHistory = null;
    target.rcvChat = null;
    target.llMatchNormal = null;
    target.llMatchAudio = null;
    target.tvNormalHis = null;
    target.vNormalHis = null;
    target.rlNormalHistory = null;
    target.tvAudioHis = null;
    target.vTvAudioHis = null;
    target.rlAudioHistory = null;
    target.tabHisTimeSort = null;
    target.tabHisQmSort = null;
    target.llHistory = null;
    target.tvOrdinaryNum = null;
    target.tvVoiceNum = null;
    target.refreshLayout = null;
    target.iv_chat_user = null;
    target.tv_chat_name = null;
    target.tv_chat_content = null;
    target.tv_chat_unread = null;
    target.tv_chat_user_profession = null;
    target.tv_chat_time = null;
    target.ll_chat_user_like = null;
    target.ll_avd_conversation = null;
    target.ivState = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding a
    // path back to the fragment's click handler.
    clickableTabChat.setOnClickListener(null);
    clickableTabChat = null;
    clickableTabHistory.setOnClickListener(null);
    clickableTabHistory = null;
    clickableLlMatchNormal.setOnClickListener(null);
    clickableLlMatchNormal = null;
    clickableLlMatchAudio.setOnClickListener(null);
    clickableLlMatchAudio = null;
    clickableRlNormalHistory.setOnClickListener(null);
    clickableRlNormalHistory = null;
    clickableRlAudioHistory.setOnClickListener(null);
    clickableRlAudioHistory = null;
    clickableTabHisTimeSort.setOnClickListener(null);
    clickableTabHisTimeSort = null;
    clickableTabHisQmSort.setOnClickListener(null);
    clickableTabHisQmSort = null;
    clickableIvState.setOnClickListener(null);
    clickableIvState = null;
  }
}
