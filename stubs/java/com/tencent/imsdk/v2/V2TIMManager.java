// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): the SDK entry point. Login state,
// profiles and group membership live in the in-process IM server (ImServer); callbacks come on the main thread.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDS = new V2TIMFriendshipManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDS;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        ImServer s = ImServer.get();
        if (listener != null && !s.sdkListeners.contains(listener)) s.sdkListeners.add(listener);
    }

    /** Ends the SDK: the user is logged out and the SDK listeners are dropped. */
    public void unInitSDK() {
        ImServer s = ImServer.get();
        s.loginUser = null;
        s.sdkListeners.clear();
    }

    /**
     * The server here cannot check a UserSig against the app's secret key, so any non-empty one is taken.
     * Logging in as another user replaces the current one.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        if (TextUtils.isEmpty(userID)) {
            ImServer.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        if (TextUtils.isEmpty(userSig)) {
            ImServer.fail(callback, ImServer.ERR_USERSIG_INVALID, "userSig is empty");
            return;
        }
        synchronized (ImServer.LOCK) {
            s.profile(userID);
            s.loginUser = userID;
        }
        ImServer.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        ImServer.get().loginUser = null;
        ImServer.ok(callback);
    }

    public String getLoginUser() {
        return ImServer.get().loginUser;
    }

    /**
     * This stub never gives V2TIM_STATUS_LOGINING (2), unlike the SDK, which reports that status
     * while a login is still under way; here login sets the user before its callback, so the
     * status only ever goes between logged in and logged out.
     */
    public int getLoginStatus() {
        return ImServer.get().loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** Profiles of the given users that the server knows; unknown ids are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            if (s.loginUser == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userIDList != null) {
                for (String id : userIDList) {
                    V2TIMUserFullInfo p = s.profiles.get(id);
                    if (p != null) result.add(p.copy());
                }
            }
        }
        ImServer.ok(callback, result);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        final V2TIMUserFullInfo updated;
        synchronized (ImServer.LOCK) {
            if (s.loginUser == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMUserFullInfo p = s.profile(s.loginUser);
            if (info.nickSet) p.nickName = info.nickName;
            if (info.faceSet) p.faceUrl = info.faceUrl;
            if (info.genderSet) p.gender = info.gender;
            updated = p.copy();
        }
        ImServer.ok(callback);
        ImServer.post(() -> {
            for (V2TIMSDKListener l : s.sdkListeners) l.onSelfInfoUpdated(updated);
        });
    }

    /** Only the owner may dismiss a group; every member loses it and its conversation. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        synchronized (ImServer.LOCK) {
            ImServer.Group g = s.groups.get(groupID);
            if (s.loginUser == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (g == null) {
                ImServer.fail(callback, ImServer.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            Integer role = g.members.get(s.loginUser);
            if (role == null || role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                ImServer.fail(callback, ImServer.ERR_GROUP_PERMISSION_DENY, "only the owner may dismiss group " + groupID);
                return;
            }
            s.groups.remove(groupID);
            for (String member : g.members.keySet()) {
                ImServer.mapOf(s.convs, member).remove("group_" + groupID);
            }
        }
        ImServer.ok(callback);
    }

    /** The group's conversation stays with the user, as on the real server. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImServer s = ImServer.get();
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            ImServer.Group g = s.groups.get(groupID);
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (g == null) {
                ImServer.fail(callback, ImServer.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            if (g.members.remove(me) == null) {
                ImServer.fail(callback, ImServer.ERR_GROUP_PERMISSION_DENY, "not a member of group " + groupID);
                return;
            }
        }
        ImServer.ok(callback);
    }
}
