// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): a message as the chat list
// shows it, made from a V2TIMMessage of the IM SDK stand-in. Subclasses read their content in
// onProcessMessage and give the one-line text in onGetDisplayString. The fields here are transient so that
// a subclass turned into JSON (as a custom message payload) carries only its own fields.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
    public static final int MSG_STATUS_SEND_SUCCESS = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    public static final int MSG_STATUS_SEND_FAIL = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;

    private transient V2TIMMessage v2TIMMessage;
    private transient String id;
    private transient String extra;
    private transient String sender;
    private transient String nameCard;
    private transient String faceUrl;
    private transient boolean groupMessage;
    private transient long msgTime;
    private transient boolean read;

    /** Takes id, sender, names, time and chat kind from the message. */
    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
        id = message.getMsgID();
        sender = message.getSender();
        nameCard = message.getNickName();
        faceUrl = message.getFaceUrl();
        groupMessage = !TextUtils.isEmpty(message.getGroupID());
        msgTime = message.getTimestamp();
    }

    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage message);

    /** The quote bean used when this message is replied to. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's name as shown in the chat (the IM nickname). */
    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since the epoch. */
    public long getMessageTime() {
        return msgTime;
    }

    public int getStatus() {
        return v2TIMMessage == null ? MSG_STATUS_SENDING : v2TIMMessage.getStatus();
    }

    public boolean isGroup() {
        return groupMessage;
    }

    public boolean isSelf() {
        return v2TIMMessage == null || v2TIMMessage.isSelf();
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
