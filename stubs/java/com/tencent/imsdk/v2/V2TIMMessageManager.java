// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): creates messages and sends them
// through the in-process IM server (ImServer), which stores a sent message in the conversation of the
// sender and of every receiver and tells the logged-in user's conversation listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = ImServer.get().create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = ImServer.get().create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    /** To one user (receiver) or one group (groupID); returns the message id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        ImServer.get().send(message, receiver, groupID, onlineUserOnly, callback);
        return message != null ? message.getMsgID() : null;
    }

    /** Up to count messages older than lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ImServer.Conv c = s.find(me, conversationID);
            if (c != null) {
                int end = lastMsg == null ? c.msgs.size() : c.msgs.indexOf(lastMsg);
                for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(c.msgs.get(i));
            }
        }
        ImServer.ok(callback, result);
    }

    /** The logged-in member's receive option for the group's messages, kept on the conversation. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            ImServer.Group g = s.groups.get(groupID);
            if (me == null || g == null || !g.members.containsKey(me)) {
                ImServer.fail(callback, ImServer.ERR_GROUP_PERMISSION_DENY, "not a member of group " + groupID);
                return;
            }
            s.open(me, V2TIMConversation.V2TIM_GROUP, groupID).recvOpt = opt;
        }
        ImServer.ok(callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ImServer.Conv c = s.find(me, conversationID);
            if (c != null && c.unread > 0) {
                c.unread = 0;
                s.changed(me, c);
            }
        }
        ImServer.ok(callback);
    }
}
