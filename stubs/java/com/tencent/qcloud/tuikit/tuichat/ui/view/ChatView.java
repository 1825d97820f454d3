// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the chat screen's view
// (layout chat_view): title bar, the peer's profile card and follow bar (one-to-one chats), the message
// list, the invite panel and an input bar. It loads the chat's messages from the IM SDK stand-in, shows
// new ones as the conversation changes, and sends typed text and the beans it is given. A sent message
// is followed by a MessageSendEvent. In a one-to-one chat the input keeps to ChatVipUtil's send limit.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.event.MessageSendEvent;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleInviteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleNoticeBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPrivateMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GiftActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CircleGiftMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CircleInviteMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CircleNoticeMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomPrivateMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.InviteMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TipsMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends LinearLayout {
    private static final String TAG = "ChatView";
    private static final int PAGE = 50;
    /** A time line goes above a message sent more than this many seconds after the one before. */
    private static final long TIME_GAP = 5 * 60;

    private final TitleBarLayout titleBar;
    private final UserInfoView userInfoView;
    private final LinearLayout focus;
    private final ChatInviteView chatInviteView;
    private final EditText inputText;
    private final View giftButton;
    private final MessageRecyclerView messageLayout;
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private ChatInfo chatInfo;
    private String userID;

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            onConversationsChanged(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            onConversationsChanged(conversationList);
        }
    };

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_view, this, true);
        titleBar = findViewById(R.id.chat_title_bar);
        userInfoView = findViewById(R.id.chat_user_info);
        focus = findViewById(R.id.chat_focus_ll);
        chatInviteView = findViewById(R.id.chat_invite_view);
        inputText = findViewById(R.id.chat_input_et);
        giftButton = findViewById(R.id.chat_gift_tv);
        messageLayout = new MessageRecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        messageLayout.setLayoutManager(manager);
        messageLayout.setAdapter(new MessageAdapter());
        ((FrameLayout) findViewById(R.id.chat_message_container)).addView(messageLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.chat_send_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public UserInfoView getUserInfoView() {
        return userInfoView;
    }

    /** The follow bar; its button has the id chat_focus_tv. */
    public LinearLayout getFocus() {
        return focus;
    }

    public ChatInviteView getChatInviteView() {
        return chatInviteView;
    }

    public View getGiftButton() {
        return giftButton;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public void setPresenter(C2CChatPresenter presenter) {
        presenter.setChatView(this);
    }

    /** Shows this chat: its stored messages, then new ones as they come. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        messages.clear();
        messageLayout.refreshMessageList();
        loadMessages();
    }

    public void updateChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
    }

    /** The user the chat is with, as the server knows them. */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID != null || chatInfo == null ? userID : chatInfo.getId();
    }

    /**
     * Sends the bean's V2TIMMessage to this chat and shows it once sent; retry resends a message
     * already shown.
     */
    public void sendMessage(final TUIMessageBean bean, final boolean retry) {
        if (chatInfo == null || bean == null || bean.getV2TIMMessage() == null) return;
        boolean group = isGroup();
        V2TIMManager.getMessageManager().sendMessage(bean.getV2TIMMessage(), group ? null : chatInfo.getId(),
                group ? chatInfo.getId() : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        bean.setCommonAttribute(message);
                        bean.onProcessMessage(message);
                        if (retry) {
                            messageLayout.refreshMessageList();
                        } else {
                            addMessage(bean);
                        }
                        EventBus.getDefault().post(new MessageSendEvent());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.i(TAG, "send failed " + code + " " + desc);
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    /** Adds a message to the end of the list, unless one with its id is shown already. */
    public void addMessage(TUIMessageBean bean) {
        for (TUIMessageBean shown : messages) {
            if (TextUtils.equals(shown.getId(), bean.getId())) return;
        }
        messages.add(bean);
        messageLayout.getAdapter().notifyItemInserted(messages.size() - 1);
        messageLayout.scrollToPosition(messages.size() - 1);
    }

    private boolean isGroup() {
        return chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }

    private void sendText() {
        String text = inputText.getText().toString();
        if (chatInfo == null || TextUtils.isEmpty(text.trim())) return;
        // Non-members send at most 3 messages before a reply; ChatVipUtil decides by the server's counts.
        if (!isGroup() && !ChatVipUtil.getInstance().canSendMessage()) {
            ToastUtil.toastShortMessage("对方回复前最多发送3条消息，开通会员可无限畅聊");
            return;
        }
        inputText.setText("");
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        sendMessage(TUIChatService.parseMessage(message), false);
    }

    private void loadMessages() {
        final ChatInfo info = chatInfo;
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                if (info != chatInfo) return;
                // newest first
                for (int i = list.size() - 1; i >= 0; i--) {
                    TUIMessageBean bean = TUIChatService.parseMessage(list.get(i));
                    if (bean != null) addMessage(bean);
                }
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.i(TAG, "load failed " + code + " " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), PAGE, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), PAGE, null, callback);
        }
    }

    private void markRead() {
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.i(TAG, "mark read failed " + code + " " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), callback);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), callback);
        }
    }

    private void onConversationsChanged(List<V2TIMConversation> conversations) {
        if (chatInfo == null) return;
        for (V2TIMConversation c : conversations) {
            String peer = c.getType() == V2TIMConversation.V2TIM_GROUP ? c.getGroupID() : c.getUserID();
            boolean sameKind = (c.getType() == V2TIMConversation.V2TIM_GROUP) == isGroup();
            V2TIMMessage last = c.getLastMessage();
            if (sameKind && TextUtils.equals(peer, chatInfo.getId()) && last != null && !isShown(last.getMsgID())) {
                loadMessages();
                return;
            }
        }
    }

    private boolean isShown(String msgID) {
        for (TUIMessageBean shown : messages) {
            if (TextUtils.equals(shown.getId(), msgID)) return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        super.onDetachedFromWindow();
    }

    /** The message list. */
    public static class MessageRecyclerView extends RecyclerView {

        public MessageRecyclerView(Context context) {
            super(context);
        }

        /** Draws every row again, e.g. after figures they show have changed. */
        public void refreshMessageList() {
            if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            TUIMessageBean bean = messages.get(position);
            if (bean instanceof CircleActiveBean) return 1;
            if (bean instanceof GiftActiveBean) return 2;
            if (bean instanceof CircleInviteBean) return 3;
            if (bean instanceof CircleNoticeBean) return 4;
            if (bean instanceof CustomPrivateMessageBean) return 5;
            if (bean instanceof TipsMessageBean) return 6;
            return 0;
        }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_content_holder, parent, false);
            switch (viewType) {
                case 1:
                    return new CircleInviteMessageHolder(item);
                case 2:
                    return new CircleGiftMessageHolder(item);
                case 3:
                    return new InviteMessageHolder(item);
                case 4:
                    return new CircleNoticeMessageHolder(item);
                case 5:
                    return new CustomPrivateMessageHolder(item);
                case 6:
                    return new TipsMessageHolder(item);
                default:
                    return new TextMessageHolder(item);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
            TUIMessageBean bean = messages.get(position);
            boolean showTime = position == 0
                    || bean.getMessageTime() - messages.get(position - 1).getMessageTime() > TIME_GAP;
            holder.layoutViews(bean, position, showTime);
        }
    }
}
