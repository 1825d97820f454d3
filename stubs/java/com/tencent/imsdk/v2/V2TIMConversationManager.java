// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): the logged-in user's conversations
// as the in-process IM server (ImServer) holds them, latest activity first. Conversation ids are
// "c2c_<userID>" and "group_<groupID>".
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        ImServer s = ImServer.get();
        if (listener != null && !s.convListeners.contains(listener)) s.convListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImServer.get().convListeners.remove(listener);
    }

    /** nextSeq is the position to go on from (0 for the start), as returned by the previous page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImServer s = ImServer.get();
        V2TIMConversationResult result = new V2TIMConversationResult();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<ImServer.Conv> all = s.sortedConvs(me);
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = Math.min(all.size(), from + Math.max(count, 0));
            result.conversationList = new ArrayList<>();
            for (ImServer.Conv c : all.subList(from, to)) result.conversationList.add(s.snapshot(me, c));
            result.nextSeq = to;
            result.finished = to >= all.size();
        }
        ImServer.ok(callback, result);
    }

    /** The listed conversations that exist, in the order asked. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (conversationIDList != null) {
                for (String id : conversationIDList) {
                    ImServer.Conv c = s.find(me, id);
                    if (c != null) result.add(s.snapshot(me, c));
                }
            }
        }
        ImServer.ok(callback, result);
    }

    /** Removes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ImServer.mapOf(s.convs, me).remove(conversationID);
        }
        ImServer.ok(callback);
    }
}
