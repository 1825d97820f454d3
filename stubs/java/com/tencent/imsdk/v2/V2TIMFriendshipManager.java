// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): friends and blacklists in the
// in-process IM server (ImServer). Requests are accepted at once (no verification step); a friend's remark
// names the conversation; a user on someone's blacklist cannot message them.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMFriendshipManager {

    V2TIMFriendshipManager() {
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImServer s = ImServer.get();
        V2TIMFriendOperationResult result;
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            String id = application.userID;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(id) || id.equals(me)) {
                ImServer.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "cannot add " + id + " as a friend");
                return;
            }
            if (s.blacklist(id).contains(me)) {
                result = new V2TIMFriendOperationResult(id, ImServer.ERR_IN_PEER_BLACKLIST, "blocked by " + id);
            } else {
                s.profile(id);
                V2TIMFriendInfo f = new V2TIMFriendInfo();
                f.userID = id;
                f.friendRemark = application.friendRemark;
                f.friendGroup = application.friendGroup;
                // The new friend is stored without telling any friendship listener on either side.
                // The SDK reports added friends to its friendship listener.
                ImServer.mapOf(s.friends, me).put(id, f);
                if (application.addType == V2TIMFriendAddApplication.V2TIM_FRIEND_TYPE_BOTH) {
                    Map<String, V2TIMFriendInfo> theirs = ImServer.mapOf(s.friends, id);
                    if (!theirs.containsKey(me)) {
                        V2TIMFriendInfo back = new V2TIMFriendInfo();
                        back.userID = me;
                        theirs.put(me, back);
                    }
                }
                result = new V2TIMFriendOperationResult(id, 0, "OK");
            }
        }
        ImServer.ok(callback, result);
    }

    /** Changes the remark of an existing friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMFriendInfo f = ImServer.mapOf(s.friends, me).get(info.userID);
            if (f == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_FRIEND, info.userID + " is not a friend");
                return;
            }
            f.friendRemark = info.friendRemark;
            ImServer.Conv c = s.find(me, "c2c_" + info.userID);
            if (c != null) s.changed(me, c);
        }
        ImServer.ok(callback);
    }

    /** Blocking someone also ends the friendship on the blocker's side. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : userIDList) {
                // No blacklist or friend-list change is reported to a friendship listener here,
                // unlike the SDK.
                s.blacklist(me).add(id);
                ImServer.mapOf(s.friends, me).remove(id);
                results.add(new V2TIMFriendOperationResult(id, 0, "OK"));
            }
        }
        ImServer.ok(callback, results);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : userIDList) {
                s.blacklist(me).remove(id);
                results.add(new V2TIMFriendOperationResult(id, 0, "OK"));
            }
        }
        ImServer.ok(callback, results);
    }
}
