/*
 * Shows a messages screen with two tabs that share one RecyclerView and one pull-to-refresh
 * layout: a chat tab listing one-to-one instant-messaging conversations, and a history tab listing
 * paged match records from the app server. Chat loading pages through the IM SDK's conversation
 * list, sends the peer user IDs to the server for profile rows, and merges the two by user ID; it
 * then fetches the latest announcement to show above the list. History loading runs the other way:
 * it fetches server rows first and then attaches IM conversations by user ID. The fields isChat,
 * isRefresh, pageNum, mConvNum and unReadNum are shared by the refresh listeners, the click
 * handler and the async callbacks, so each reload path resets them before it calls a loader. The
 * combined unread total is broadcast through EventBus as an UnReadNumEvent.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.base.QuickApplication;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.ui.discover.activity.NoticeMessageActivity;
import com.telraren.quanwaixingqiu.ui.home.event.UnReadNumEvent;
import com.telraren.quanwaixingqiu.ui.message.adapter.ConversationListAdapter;
import com.telraren.quanwaixingqiu.ui.message.adapter.HistoryMatchAdapter;
import com.telraren.quanwaixingqiu.ui.message.bean.ConversationBean;
import com.telraren.quanwaixingqiu.ui.message.bean.HistoryMatchModel;
import com.telraren.quanwaixingqiu.ui.message.bean.MatchingConfigModel;
import com.telraren.quanwaixingqiu.ui.message.pop.MatchingChoosePop;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CircleImageView;
import com.example.framwork.widget.TabView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.ui.audiocall.MatchingAudioCallActivity;
import com.tencent.qcloud.tuicore.event.MessageRefresh;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自定义消息页面
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.tab_chat)
    TabView tabChat;
    @BindView(R.id.tab_history)
    TabView tabHistory;


    @BindView(R.id.rcv_chat)
    RecyclerView rcvChat;
    /**
     * Announcement row above the chat list. updateAdMessage fills it; it is hidden on the history
     * tab and when the notice request returns no data.
     */
    @BindView(R.id.ll_avd_conversation)
    LinearLayout ll_avd_conversation;
    @BindView(R.id.iv_chat_user)
    CircleImageView iv_chat_user;
    @BindView(R.id.tv_chat_name)
    TextView tv_chat_name;
    @BindView(R.id.tv_chat_user_profession)
    TextView tv_chat_user_profession;
    @BindView(R.id.ll_chat_user_like)
    LinearLayout ll_chat_user_like;
    @BindView(R.id.tv_chat_content)
    TextView tv_chat_content;
    @BindView(R.id.tv_chat_time)
    TextView tv_chat_time;
    @BindView(R.id.tv_chat_unread)
    TextView tv_chat_unread;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_match_normal)
    LinearLayout llMatchNormal;
    @BindView(R.id.ll_match_audio)
    LinearLayout llMatchAudio;
    @BindView(R.id.tv_ordinary_num)
    TextView tvOrdinaryNum;
    @BindView(R.id.tv_voice_num)
    TextView tvVoiceNum;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tab_his_time_sort)
    TextView tabHisTimeSort;
    @BindView(R.id.tab_his_qm_sort)
    TextView tabHisQmSort;
    @BindView(R.id.rl_normal_history)
    RelativeLayout rlNormalHistory;
    @BindView(R.id.tv_normal_his)
    TextView tvNormalHis;
    @BindView(R.id.v_normal_his)
    View vNormalHis;
    @BindView(R.id.rl_audio_history)
    RelativeLayout rlAudioHistory;
    @BindView(R.id.tv_audio_his)
    TextView tvAudioHis;
    @BindView(R.id.v_tv_audio_his)
    View vTvAudioHis;
    @BindView(R.id.iv_state)
    ImageView ivState;

    private ConversationPresenter mPresenter;
    /**
     * Chat-tab adapter. Each item's info holds the IM conversation, and server fields such as
     * intimacy and reaUserId come from getFriendList.
     */
    ConversationListAdapter mAdapter;
    /**
     * History-tab adapter. It is swapped onto the same rcvChat when the history tab is selected.
     */
    private HistoryMatchAdapter historyMatchAdapter;

    private boolean isFinished = false;
    /**
     * Cursor passed to the IM conversation query. It is reset to 0 on a full reload and advanced
     * to the SDK's next sequence after each non-empty page, so load-more continues where the last
     * page ended.
     */
    private long mConvNum = 0;
    /**
     * pageNum pages only the history list, and pageSize 20 is used by both lists. type selects
     * history kind (1 plain message, 2 voice), and orderType selects sort (1 by date, 2 by
     * intimacy); both are sent to the server.
     */
    private int pageNum = 1, pageSize = 20, type = 2, orderType = 1;
    /**
     * isChat tells the shared listeners which tab is active. isRefresh decides whether the next
     * result replaces the adapter data (true) or is appended to it (false).
     */
    private boolean isChat = true, isRefresh = true;
    /**
     * Running unread total. It is zeroed on each full chat reload, increased per conversation in
     * getFriendList and by the notice count in loadNotice, and posted after each increase.
     */
    private int unReadNum;
    /**
     * Seed for the comma-separated user ID list built in loadConversation. This class never
     * reassigns it, so each request carries only the current page's IDs.
     */
    private String mUserIds = "";
    /**
     * Null until loadMatchingConfig succeeds. The match popups receive whatever value it holds at
     * tap time.
     */
    private MatchingConfigModel matchingConfigModel;

    public static MessageFragment getInstance() {
        MessageFragment sf = new MessageFragment();
        return sf;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mPresenter = new ConversationPresenter();
        mPresenter.setConversationListener();
        // The chat tab starts checked, matching the initial isChat = true.
        tabChat.setData("聊天", true);
        tabHistory.setData("历史连接", false);

        rcvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ConversationListAdapter();
        rcvChat.setAdapter(mAdapter);
        // Chat-list row taps: the details area opens the matching chat screen, and the delete
        // button removes the conversation from the IM SDK.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.ll_details) {
                ConversationBean conversationInfo = (ConversationBean) adapter.getData().get(position);
                if (conversationInfo != null && conversationInfo.info != null) {
                    Bundle bundle = new Bundle();
                    // A group conversation opens with chatType 2 and a C2C conversation with 1.
                    // chat_invite is true only when intimacy is at least 2, so intimacy 1 passes
                    // false.
                    bundle.putInt("chatType", conversationInfo.info.isGroup() ? 2 : 1);
                    bundle.putString("chatId", conversationInfo.info.getId());
                    bundle.putString("chatName", conversationInfo.info.getShowName());
                    bundle.putBoolean("chat_invite", conversationInfo.intimacy >= 2);
                    if (conversationInfo.info.isGroup()) {
                        openActivity(TUIGroupChatActivity.class, bundle);
                    } else {
                        openActivity(TUIC2CChatActivity.class, bundle);
                    }
                }
            } else if (v.getId() == R.id.btn_delete) {
                ConversationBean conversationInfo = (ConversationBean) adapter.getItem(position);
                // Rows without an IM conversation or without a conversation ID cannot be deleted,
                // so the tap is ignored.
                if (conversationInfo.info == null) {
                    return;
                }
                if (TextUtils.isEmpty(conversationInfo.info.getConversationId())) {
                    return;
                }
                String conversationId = conversationInfo.info.getConversationId();
                // Deletion is asynchronous. The row is removed only on success, using the position
                // captured at tap time; on error the code only logs it.
                V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("api2", code + "   " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        mAdapter.removeAt(position);
                    }
                });
            }
        });


        historyMatchAdapter = new HistoryMatchAdapter();
        // History-list row taps. Rows whose info stayed null because no IM conversation matched
        // are ignored.
        historyMatchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_details) {
                    ConversationBean conversationInfo = historyMatchAdapter.getData().get(position);
                    if (conversationInfo != null && conversationInfo.info != null) {
                        // For plain-message history (type 1) the row opens a one-to-one chat. For
                        // voice history it starts an outgoing audio call to that user instead.
                        if (type == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("chatType", 1);
                            bundle.putString("chatId", conversationInfo.info.getId());
                            bundle.putString("chatName", conversationInfo.info.getShowName());
                            bundle.putBoolean("chat_invite", conversationInfo.intimacy >= 2);
                            openActivity(TUIC2CChatActivity.class, bundle);
                        } else {
                            //语音聊天
                            if (QuickApplication.get().getCallStartTime() > 0) {
                                toast("正在通话中");
                            } else {
                                // Both chat flags are set on the shared ChatVipUtil instance
                                // before the call screen starts.
                                ChatVipUtil.getInstance().setChatTaOpen(true);
                                ChatVipUtil.getInstance().setChatMineOpen(true);
                                // The call screen is started as the caller, with a one-element
                                // array holding the peer's user ID.
                                Intent intent = new Intent(getActivity(), MatchingAudioCallActivity.class);
                                intent.putExtra("role", TUICalling.Role.CALL);
                                intent.putExtra("userIDs", new String[]{conversationInfo.info.getId()});
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Load-more continues the active tab: history advances pageNum, while chat relies on
        // mConvNum left by the previous page. isRefresh false makes the results append.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                if (!isChat) {
                    pageNum++;
                    historyMatchList();
                } else {
                    loadConversation();
                }
            }
        });
        // Pull-to-refresh restarts the active tab from its first page. For chat it also zeroes the
        // unread total, so the recount does not add to the old value.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                if (!isChat) {
                    pageNum = 1;
                    historyMatchList();
                } else {
                    unReadNum = 0;
                    mConvNum = 0;
                    loadConversation();
                }
            }
        });
        // Preloads history page 1 with the default type and order while the chat tab is still
        // showing.
        historyMatchList();
    }

    /**
     * 根据点击设置View
     *
     * @param view
     */
    @OnClick({R.id.tab_chat, R.id.tab_history, R.id.tab_his_time_sort, R.id.tab_his_qm_sort,
            R.id.ll_match_normal, R.id.ll_match_audio, R.id.rl_normal_history, R.id.rl_audio_history,
            R.id.iv_state})
    public void onViewClicked(View view) {
        // Each tab, sort or type change updates state and then calls autoRefresh. The refresh
        // listener reads isChat, type and orderType, so these must be set before autoRefresh is
        // called.
        switch (view.getId()) {
            case R.id.ll_match_normal:
                // Mode 1 opens the plain-match popup and mode 2 opens the voice-match popup. Both
                // get the config loaded in onResume.
                MatchingChoosePop matchingChoosePop = new MatchingChoosePop(getActivity(), 1, matchingConfigModel);
                new XPopup.Builder(getActivity())
                        .asCustom(matchingChoosePop)
                        .show();
                break;
            case R.id.ll_match_audio:
                MatchingChoosePop matchingChoosePop1 = new MatchingChoosePop(getActivity(), 2, matchingConfigModel);
                new XPopup.Builder(getActivity())
                        .asCustom(matchingChoosePop1)
                        .show();
                break;
            case R.id.iv_state:
                // Toggles between date order (1) and intimacy order (2), updating the icon to
                // match before it reloads.
                if (orderType == 1) {
                    orderType = 2;
                    ivState.setImageResource(R.mipmap.icon_chat_like);
                    toast("已切换为亲密度排序");
                } else {
                    orderType = 1;
                    ivState.setImageResource(R.mipmap.icon_chat_time);
                    toast("已切换为时间排序");
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_normal_history:
                // Switching history kind restyles the two labels (bold 16 for the selected one,
                // normal 14 grey for the other) and reloads from page 1 through the refresh
                // listener.
                type = 1;
                vNormalHis.setVisibility(View.VISIBLE);
                vTvAudioHis.setVisibility(View.INVISIBLE);
                tvAudioHis.setTextColor(Color.parseColor("#999999"));
                tvAudioHis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAudioHis.setTextSize(14);

                tvNormalHis.setTextColor(Color.parseColor("#333333"));
                tvNormalHis.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvNormalHis.setTextSize(16);
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_audio_history:
                type = 2;
                vNormalHis.setVisibility(View.INVISIBLE);
                vTvAudioHis.setVisibility(View.VISIBLE);
                tvAudioHis.setTextColor(Color.parseColor("#333333"));
                tvAudioHis.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAudioHis.setTextSize(16);
                tvNormalHis.setTextColor(Color.parseColor("#999999"));
                tvNormalHis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvNormalHis.setTextSize(14);
                refreshLayout.autoRefresh();
                break;

            // Sets the date sort explicitly rather than toggling, and highlights its tab.
            case R.id.tab_his_time_sort:
                orderType = 1;
                tabHisTimeSort.setBackgroundResource(R.drawable.shape_10radius_white);
                tabHisTimeSort.setTextColor(Color.parseColor("#333333"));
                tabHisQmSort.setBackgroundResource(0);
                tabHisQmSort.setTextColor(Color.parseColor("#999999"));
                refreshLayout.autoRefresh();
                break;
            case R.id.tab_his_qm_sort:
                orderType = 2;
                tabHisTimeSort.setTextColor(Color.parseColor("#999999"));
                tabHisQmSort.setTextColor(Color.parseColor("#333333"));
                tabHisTimeSort.setBackgroundResource(0);
                tabHisQmSort.setBackgroundResource(R.drawable.shape_10radius_white);
                refreshLayout.autoRefresh();
                break;
            case R.id.tab_chat:
                // isChat is set first, so the autoRefresh below reloads conversations rather than
                // history.
                isChat = true;
                ll_avd_conversation.setVisibility(View.VISIBLE);
                tabChat.setChecked(true);
                tabHistory.setChecked(false);
                // Puts the chat adapter back onto the shared RecyclerView.
                rcvChat.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
                ivState.setVisibility(View.GONE);
                break;
            case R.id.tab_history:
                ll_avd_conversation.setVisibility(View.GONE);
                isChat = false;
                tabChat.setChecked(false);
                tabHistory.setChecked(true);
                ivState.setVisibility(View.VISIBLE);
                // The history tab reuses the same RecyclerView by swapping in the history adapter.
                rcvChat.setAdapter(historyMatchAdapter);
                // Shows the empty layout straight away if nothing was preloaded, before the
                // refresh completes.
                if (historyMatchAdapter.getData().size() == 0) {
                    historyMatchAdapter.setEmptyView(R.layout.view_empty_view);
                }
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the chat list (only if the chat tab is active) and the match
        // config, so the counts stay current after returning from a chat or call screen.
        super.onResume();
        getMessageList();
        loadMatchingConfig();
    }

    public void getMessageList() {
        // The history tab is left as it is on resume; only the chat list is reloaded from its
        // first page.
        if (isChat) {
            unReadNum = 0;
            mConvNum = 0;
            isRefresh = true;
            loadConversation();
        }
    }

    private void loadMatchingConfig() {
        // The result is applied only when the request succeeds and has data. A failure leaves the
        // previous config and counts in place.
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryMatchingConfig"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<MatchingConfigModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MatchingConfigModel> response) {
                        if (response.isSucc() && response.data != null) {
                            setConfig(response.data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    private void setConfig(MatchingConfigModel matchingConfigModel) {
        this.matchingConfigModel = matchingConfigModel;
        // Writes each pair as " on/total"; for example, 3 and 10 show " 3/10".
        tvOrdinaryNum.setText(String.format(" %d/%d", matchingConfigModel.getGeneralOnMatchNum(), matchingConfigModel.getGeneralMatchNum()));
        tvVoiceNum.setText(String.format(" %d/%d", matchingConfigModel.getVoiceOnMatchNum(), matchingConfigModel.getVoiceMatchNum()));
    }

    /**
     * 加载会话列表
     */
    public void loadConversation() {
        // Fetches pageSize conversations starting at mConvNum. Both callbacks end the refresh and
        // load-more spinners first, and the null check covers callbacks that arrive after the view
        // is gone.
        V2TIMManager.getConversationManager().getConversationList(mConvNum, pageSize, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int i, String s) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                List<ConversationInfo> chatInfoList = ConversationUtils.convertV2TIMConversationList(v2TIMConversationResult.getConversationList());
                // The cursor moves only when the page has items, so an empty page keeps the last
                // position.
                if (chatInfoList != null && chatInfoList.size() > 0) {
                    mConvNum = v2TIMConversationResult.getNextSeq();
                }
                isFinished = v2TIMConversationResult.isFinished();
                List<ConversationBean> conversationBeanList = new ArrayList<>();
                // Builds the peer ID list for the server. Two C2C conversations with users a and b
                // give "a,b,", including the trailing comma.
                StringBuffer stringBuffer = new StringBuffer(mUserIds);
                for (ConversationInfo conversationInfo : chatInfoList) {
                    // Group conversations are dropped here, so the chat list shows only one-to-one
                    // conversations.
                    if (!conversationInfo.isGroup()) {
                        ConversationBean conversationBean = new ConversationBean();
                        conversationBean.info = conversationInfo;
                        conversationBeanList.add(conversationBean);
                        stringBuffer.append(conversationInfo.getConversation().getUserID()).append(",");
                    }
                }
                // The profile request and the notice request are started together and finish in
                // any order. Each posts unReadNum as it stands when it completes.
                getFriendList(stringBuffer.toString(), conversationBeanList);
                loadNotice();
            }
        });
    }

    /**
     * Fetches the newest announcement (type 3) and its unread count, then shows it in the row
     * above the chat list.
     */
    public void loadNotice() {
        //拿最新一条消息
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/userMessage/unreadMsgList"))
                .addParam("type", "3")
                .build()
                .postAsync(new ICallback<MyBaseResponse<NoticeMessage.RowsBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NoticeMessage.RowsBean> response) {
                        // Data is applied only while the chat tab is active. Any other outcome,
                        // including a failed response, hides the announcement row.
                        if (response.isSucc() && response.data != null && isChat) {
                            // Adds on top of the conversation unread counts gathered so far, once per full reload.
                            if (isRefresh) {
                                // On load-more isRefresh is false, so the notice count is not
                                // added a second time.
                                unReadNum = unReadNum + response.data.getMessageNum();
                            }
                            EventBus.getDefault().post(new UnReadNumEvent(unReadNum));
                            // isAdded guards the view updates against callbacks that arrive after
                            // the fragment is detached.
                            if (isAdded()) {
                                updateAdMessage(response.data);
                            }
                        } else {
                            if (isAdded()) {
                                ll_avd_conversation.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 加载历史匹配列表
     */
    public void historyMatchList() {
        // Request parameters for history paging. pageNum is 1 on refresh and is incremented before
        // each load-more.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("orderType", orderType);//1-按日期(默认)；2-按亲密度
        map.put("type", type); //当前聊天类型:1-普通消息；2-语音聊天


        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matching/historyMatchList"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HistoryMatchModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HistoryMatchModel> response) {
                        if (response.isSucc() && response.data != null) {
                            // Non-empty rows are passed on to be joined with IM conversations. An
                            // empty or failed first page shows the empty layout with no data,
                            // while an empty later page leaves the list unchanged.
                            if (response.data.rows != null && response.data.rows.size() > 0) {
                                getConversationList(response.data.rows);
                            } else {
                                if (pageNum == 1) {
                                    historyMatchAdapter.setEmptyView(R.layout.view_empty_view);
                                    historyMatchAdapter.refreshData(new ArrayList<>());
                                }
                            }
                        } else {
                            if (pageNum == 1) {
                                historyMatchAdapter.setEmptyView(R.layout.view_empty_view);
                                historyMatchAdapter.refreshData(new ArrayList<>());
                            }
                        }
                        // Spinners are ended here even though the rows are still being joined with
                        // IM data in getConversationList.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Attaches the IM conversation for each history row and then fills the history adapter,
     * replacing the data on page 1 and appending on later pages.
     */
    public void getConversationList(List<ConversationBean> rows) {
        List<String> convIDList = new ArrayList<>();
        Map<String, ConversationInfo> map = new HashMap<>();
        for (ConversationBean ele : rows) {
            // C2C conversation IDs are built by prefixing the user ID, so user 42 is looked up as
            // "c2c_42".
            convIDList.add("c2c_" + ele.reaUserId);
        }
        V2TIMManager.getConversationManager().getConversationList(convIDList, new V2TIMValueCallback<List<V2TIMConversation>>() {

            @Override
            public void onSuccess(List<V2TIMConversation> v2TIMConversations) {
                List<ConversationInfo> conversationInfoList = ConversationUtils.convertV2TIMConversationList(v2TIMConversations);
                for (ConversationInfo contact : conversationInfoList) {
                    // Conversations are indexed by peer user ID so each row can find its own in
                    // one lookup.
                    map.put(contact.getConversation().getUserID(), contact);
                }

                for (ConversationBean bean : rows) {
                    // A row whose user has no local conversation gets null info. It is still
                    // listed, but its tap does nothing.
                    bean.info = map.get(bean.reaUserId);
                }

                if (pageNum == 1) {
                    historyMatchAdapter.refreshData(rows);
                    historyMatchAdapter.setEmptyView(R.layout.view_empty_view);
                } else {
                    historyMatchAdapter.addNewData(rows);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (pageNum == 1) {
                    historyMatchAdapter.refreshData(rows);
                    historyMatchAdapter.setEmptyView(R.layout.view_empty_view);
                } else {
                    historyMatchAdapter.addNewData(rows);
                }
            }
        });
    }


    /**
     * Merges IM conversations with server rows for the same users. The order follows the IM list;
     * a server row that matches is used in place of the plain bean, with the IM info copied onto
     * it.
     */
    public void getFriendList(String usreIds, List<ConversationBean> list) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matching/conversaChatList"))
                .addParam("userIds", usreIds)
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<ConversationBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<ConversationBean>> response) {
                        if (response != null && response.data != null) {
                            List<ConversationBean> resBeans = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                ConversationBean conversationBean = list.get(i);
                                // Every conversation on this page adds its unread count. For
                                // example, unread counts 2, 0 and 5 add 7 to the running total.
                                unReadNum += conversationBean.info.getUnRead();
                                if (conversationBean.info != null && conversationBean.info.getConversation() != null) {
                                    String userID = conversationBean.info.getConversation().getUserID();
                                    // Scans every server row, so if several rows share a user ID,
                                    // the last one wins. A conversation with no match keeps its
                                    // bare bean.
                                    for (ConversationBean one : response.data) {
                                        if (TextUtils.equals(one.reaUserId, userID)) {
                                            one.info = conversationBean.info;
                                            conversationBean = one;
                                        }
                                    }
                                }
                                resBeans.add(conversationBean);
                            }
                            EventBus.getDefault().post(new UnReadNumEvent(unReadNum));
                            if (mAdapter != null) {
                                // A full reload replaces the chat list, and load-more appends to
                                // it.
                                if (isRefresh) {
                                    mAdapter.refreshData(resBeans);
                                } else {
                                    mAdapter.addNewData(resBeans);
                                }
                            }
                        } else {
                            // When the server gives no data or the request fails, the IM-only
                            // beans are shown so the list still fills. In these paths the unread
                            // total is neither increased nor posted.
                            if (mAdapter != null) {
                                if (isRefresh) {
                                    mAdapter.refreshData(list);
                                } else {
                                    mAdapter.addNewData(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (mAdapter != null) {
                            if (isRefresh) {
                                mAdapter.refreshData(list);
                            } else {
                                mAdapter.addNewData(list);
                            }
                        }
                    }
                });

    }

    private void updateAdMessage(NoticeMessage.RowsBean data) {
        // Shows the row and makes it open the announcement list.
        ll_avd_conversation.setVisibility(View.VISIBLE);
        ll_avd_conversation.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), NoticeMessageActivity.class));
        });
        // Falls back to the app logo if the avatar fails to load.
        Glide.with(getActivity()).load(data.getAvatar()).error(R.mipmap.ic_logo).into(iv_chat_user);
        tv_chat_name.setText("圈外公告");
        tv_chat_content.setText(data.getContent());
        String timeString = "";
        if (!TextUtils.isEmpty(data.getCreateTime())) {
            // The create time string is converted with DateUtil, scaled by 1000 and formatted. An
            // empty string leaves the time label blank.
            long time = DateUtil.getInstance().stringToLong(data.getCreateTime()) * 1000L;
            timeString = StringUtils.getYMDHMS(time);
        }
        tv_chat_time.setText(timeString);
        tv_chat_content.setText(data.getContent());
        // The unread badge shows only for a positive count; zero hides it.
        if (data.getMessageNum() > 0) {
            tv_chat_unread.setVisibility(View.VISIBLE);
            tv_chat_unread.setText(String.valueOf(data.getMessageNum()));
        } else {
            tv_chat_unread.setVisibility(View.GONE);
        }
        // Profession and like views apply to user rows, so they are hidden for the announcement.
        tv_chat_user_profession.setVisibility(View.GONE);
        ll_chat_user_like.setVisibility(View.GONE);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void loginRefreshView() {

    }

    @Subscribe
    public void onMessageRefresh(MessageRefresh messageRefresh) {
        if (messageRefresh != null) {
            // The reload waits 500 ms; it is posted on rcvChat, so it runs on the main thread.
            rcvChat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefresh = true;
                    if (!isChat) {
                        pageNum = 1;
                        historyMatchList();
                    } else {
                        unReadNum = 0;
                        mConvNum = 0;
                        loadConversation();
                    }
                }
            }, 500);
        }
    }


}
