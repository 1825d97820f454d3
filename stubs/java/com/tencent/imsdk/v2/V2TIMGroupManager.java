// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): groups and their members in the
// in-process IM server (ImServer). The creator is the owner; owner and admins may remove members; a member
// may invite others (how people join a "Work" group), and anyone may add themself to a group open to all
// (or not yet held, which is then made); each join leaves the service's tip in the group's conversations.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    private static final int PAGE = 100;

    V2TIMGroupManager() {
    }

    /** Answers the group id: the one set on info, else a new one. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            V2TIMValueCallback<String> callback) {
        ImServer s = ImServer.get();
        String id;
        synchronized (ImServer.LOCK) {
            String me = s.loginUser;
            if (me == null) {
                ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            id = TextUtils.isEmpty(info.groupID) ? "@TGS#" + s.next() : info.groupID;
            if (s.groups.containsKey(id)) {
                ImServer.fail(callback, ImServer.ERR_GROUP_ID_IN_USE, "group id in use: " + id);
                return;
            }
            info.groupID = id;
            ImServer.Group g = new ImServer.Group(info);
            s.groups.put(id, g);
            g.members.put(me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo m : memberList) {
                    if (!TextUtils.isEmpty(m.userID) && !g.members.containsKey(m.userID)) {
                        g.members.put(m.userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    }
                }
            }
            for (String member : g.members.keySet()) join(s, member, id);
        }
        ImServer.ok(callback, id);
    }

    private static void join(ImServer s, String userID, String groupID) {
        s.profile(userID);
        s.changed(userID, s.open(userID, V2TIMConversation.V2TIM_GROUP, groupID));
    }

    /** filter: 0 for all, else V2TIM_GROUP_MEMBER_FILTER_OWNER/ADMIN/COMMON bits. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImServer s = ImServer.get();
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        synchronized (ImServer.LOCK) {
            ImServer.Group g = memberGroup(s, groupID, callback);
            if (g == null) return;
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
            for (Map.Entry<String, Integer> e : g.members.entrySet()) {
                int role = e.getValue();
                int bit = role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                        ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER
                        : role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                        ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN
                        : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON;
                if (filter != 0 && (filter & bit) == 0) continue;
                V2TIMUserFullInfo p = s.profile(e.getKey());
                V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
                m.userID = e.getKey();
                m.nickName = p.nickName;
                m.faceUrl = p.faceUrl;
                all.add(m);
            }
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = Math.min(all.size(), from + PAGE);
            result.memberInfoList = new ArrayList<>(all.subList(from, to));
            result.nextSeq = to < all.size() ? to : 0;
        }
        ImServer.ok(callback, result);
    }

    /**
     * Adds users as ordinary members; the caller must be a member, or add only themself to a group
     * anyone may join (groupAddOpt 2, as the app's circles are made).
     */
    public void inviteUserToGroup(String groupID, List<String> userList,
                                  V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            ImServer.Group open = s.groups.get(groupID);
            if (open == null && s.loginUser != null && userList.size() == 1 && s.loginUser.equals(userList.get(0))) {
                // A circle whose group the server doesn't hold yet (made before it): the group is
                // made as the app makes a circle's group, open to all.
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.groupID = groupID;
                info.groupType = "Work";
                info.groupAddOpt = 2;
                open = new ImServer.Group(info);
                s.groups.put(groupID, open);
            }
            boolean self = s.loginUser != null && open != null && open.info.groupAddOpt == 2
                    && userList.size() == 1 && s.loginUser.equals(userList.get(0));
            ImServer.Group g = self ? open : memberGroup(s, groupID, callback);
            if (g == null) return;
            for (String id : userList) {
                if (TextUtils.isEmpty(id) || g.members.containsKey(id)) {
                    results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
                    continue;
                }
                g.members.put(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                join(s, id, groupID);
                s.joinTip(groupID, id);
                results.add(new V2TIMGroupMemberOperationResult(id, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
            }
        }
        ImServer.ok(callback, results);
    }

    /** Only the owner or an admin may remove members, and not the owner. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImServer s = ImServer.get();
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        synchronized (ImServer.LOCK) {
            ImServer.Group g = memberGroup(s, groupID, callback);
            if (g == null) return;
            if (g.members.get(s.loginUser) < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                ImServer.fail(callback, ImServer.ERR_GROUP_PERMISSION_DENY, "only the owner or an admin may remove members");
                return;
            }
            for (String id : memberList) {
                Integer role = g.members.get(id);
                int r;
                if (role == null) {
                    r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID;
                } else if (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                    r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL;
                } else {
                    g.members.remove(id);
                    r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC;
                }
                results.add(new V2TIMGroupMemberOperationResult(id, r));
            }
        }
        ImServer.ok(callback, results);
    }

    /** The group, when it exists and the logged-in user is in it; else the callback is told why. */
    private static ImServer.Group memberGroup(ImServer s, String groupID, V2TIMValueCallback<?> callback) {
        String me = s.loginUser;
        ImServer.Group g = s.groups.get(groupID);
        if (me == null) {
            ImServer.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (g == null) {
            ImServer.fail(callback, ImServer.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
        } else if (!g.members.containsKey(me)) {
            ImServer.fail(callback, ImServer.ERR_GROUP_PERMISSION_DENY, "not a member of group " + groupID);
        } else {
            return g;
        }
        return null;
    }
}
