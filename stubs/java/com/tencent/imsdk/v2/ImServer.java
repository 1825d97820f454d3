// Stand-in for the Tencent IM server behind IM SDK 5.x (com.tencent.imsdk.v2, not served): what the server
// holds, kept in this process for all users at once: profiles, each user's conversations with their
// messages and unread counts, groups with their members, friends and blacklists. The manager classes work
// on it under LOCK and answer their callbacks on the main thread, as the SDK does.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class ImServer {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USERSIG_INVALID = 70003;
    static final int ERR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_IN_PEER_BLACKLIST = 20007;
    static final int ERR_NOT_FRIEND = 30001;

    static final Object LOCK = new Object();
    volatile String loginUser;
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** owner userID -> conversationID -> conversation */
    final Map<String, Map<String, Conv>> convs = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    /** owner userID -> friend userID -> entry */
    final Map<String, Map<String, V2TIMFriendInfo>> friends = new HashMap<>();
    final Map<String, Set<String>> blacklists = new HashMap<>();
    final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private long seq;

    static final class Conv {
        final String id;
        final int type;
        final String peer;
        final List<V2TIMMessage> msgs = new ArrayList<>();
        int unread;
        int recvOpt;
        long time;
        long order;
        boolean announced;

        Conv(int type, String peer) {
            this.id = (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
            this.type = type;
            this.peer = peer;
        }
    }

    static final class Group {
        final V2TIMGroupInfo info;
        /** userID -> role, in joining order */
        final Map<String, Integer> members = new LinkedHashMap<>();

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }
    }

    private static ImServer current;
    private static Object currentApp;

    private ImServer() {
    }

    /**
     * The server of the running application. It lives as long as the application process: a new
     * application (as each Robolectric test makes) starts with an empty server.
     */
    static ImServer get() {
        Object app;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (LOCK) {
            if (current == null || currentApp != app) {
                current = new ImServer();
                currentApp = app;
            }
            return current;
        }
    }

    long next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(final V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void ok(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(final V2TIMValueCallback<?> cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <V> Map<String, V> mapOf(Map<String, Map<String, V>> all, String owner) {
        Map<String, V> m = all.get(owner);
        if (m == null) {
            m = new HashMap<>();
            all.put(owner, m);
        }
        return m;
    }

    Set<String> blacklist(String owner) {
        Set<String> s = blacklists.get(owner);
        if (s == null) {
            s = new HashSet<>();
            blacklists.put(owner, s);
        }
        return s;
    }

    V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = userID;
            profiles.put(userID, p);
        }
        return p;
    }

    /** A new message from the logged-in user, not yet sent. */
    V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        synchronized (LOCK) {
            m.msgID = String.valueOf(next());
            m.sender = loginUser;
            if (loginUser != null) {
                V2TIMUserFullInfo p = profile(loginUser);
                m.nickName = p.nickName;
                m.faceUrl = p.faceUrl;
            }
        }
        m.timestamp = now();
        m.elemType = elemType;
        return m;
    }

    /** The owner's conversation with a user or group, made on first use. */
    Conv open(String owner, int type, String peer) {
        Map<String, Conv> m = mapOf(convs, owner);
        Conv c = new Conv(type, peer);
        Conv old = m.get(c.id);
        if (old != null) return old;
        c.time = now();
        c.order = next();
        m.put(c.id, c);
        return c;
    }

    Conv find(String owner, String conversationID) {
        Map<String, Conv> m = convs.get(owner);
        return m == null ? null : m.get(conversationID);
    }

    /** Tells the conversation listeners, when the owner is the logged-in user. */
    void changed(String owner, Conv c) {
        final boolean isNew = !c.announced;
        c.announced = true;
        if (!owner.equals(loginUser) || convListeners.isEmpty()) return;
        final List<V2TIMConversation> list = Collections.singletonList(snapshot(owner, c));
        post(() -> {
            for (V2TIMConversationListener l : convListeners) {
                if (isNew) l.onNewConversation(list);
                else l.onConversationChanged(list);
            }
        });
    }

    V2TIMConversation snapshot(String owner, Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.id;
        v.type = c.type;
        v.unreadCount = c.unread;
        v.recvOpt = c.recvOpt;
        v.lastMessage = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            v.groupID = c.peer;
            Group g = groups.get(c.peer);
            v.showName = g != null && !TextUtils.isEmpty(g.info.groupName) ? g.info.groupName : c.peer;
            v.faceUrl = g != null ? g.info.faceUrl : null;
        } else {
            v.userID = c.peer;
            V2TIMUserFullInfo p = profiles.get(c.peer);
            V2TIMFriendInfo f = mapOf(friends, owner).get(c.peer);
            if (f != null && !TextUtils.isEmpty(f.friendRemark)) v.showName = f.friendRemark;
            else if (p != null && !TextUtils.isEmpty(p.nickName)) v.showName = p.nickName;
            else v.showName = c.peer;
            v.faceUrl = p != null ? p.faceUrl : null;
        }
        return v;
    }

    /** The logged-in user's conversations, latest activity first. */
    List<Conv> sortedConvs(String owner) {
        List<Conv> list = new ArrayList<>(mapOf(convs, owner).values());
        Collections.sort(list, (a, b) -> Long.compare(b.order, a.order));
        return list;
    }

    void send(V2TIMMessage msg, String receiver, String groupID, boolean onlineUserOnly,
                     V2TIMSendCallback<V2TIMMessage> cb) {
        int code = 0;
        String desc = null;
        synchronized (LOCK) {
            String me = loginUser;
            boolean toGroup = !TextUtils.isEmpty(groupID);
            if (me == null) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg == null || toGroup == !TextUtils.isEmpty(receiver)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "a message goes to either one user or one group";
            } else if (toGroup && !groups.containsKey(groupID)) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "group not found: " + groupID;
            } else if (toGroup && !groups.get(groupID).members.containsKey(me)) {
                code = ERR_GROUP_PERMISSION_DENY;
                desc = "not a member of group " + groupID;
            } else if (!toGroup && blacklist(receiver).contains(me)) {
                code = ERR_IN_PEER_BLACKLIST;
                desc = "blocked by " + receiver;
            }
            if (code == 0) {
                V2TIMUserFullInfo p = profile(me);
                msg.sender = me;
                msg.nickName = p.nickName;
                msg.faceUrl = p.faceUrl;
                msg.groupID = toGroup ? groupID : null;
                msg.timestamp = now();
                // Here the message is marked sent, or failed below, before the call returns. The
                // SDK instead reports the sending status until the server answers.
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                // Online-only messages reach whoever is online and are not kept; nobody else is online here.
                if (!onlineUserOnly) {
                    if (toGroup) {
                        for (String owner : new ArrayList<>(groups.get(groupID).members.keySet())) {
                            store(owner, V2TIMConversation.V2TIM_GROUP, groupID, msg);
                        }
                    } else {
                        // The sender's and the receiver's conversations hold the same V2TIMMessage
                        // object, so any later change to it shows on both sides. With the real
                        // service, each side has its own copy.
                        store(me, V2TIMConversation.V2TIM_C2C, receiver, msg);
                        if (!receiver.equals(me)) store(receiver, V2TIMConversation.V2TIM_C2C, me, msg);
                    }
                }
            } else if (msg != null) {
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            }
        }
        if (code == 0) ok(cb, msg);
        else fail(cb, code, desc);
    }

    /** The service's tip that a user joined, left in every member's conversation of the group. */
    void joinTip(String groupID, String userID) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = String.valueOf(next());
        m.groupID = groupID;
        m.timestamp = now();
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
        m.textElem = new V2TIMTextElem();
        String name = profile(userID).nickName;
        m.textElem.text = (TextUtils.isEmpty(name) ? userID : name) + " 加入了群聊";
        for (String owner : new ArrayList<>(groups.get(groupID).members.keySet())) {
            store(owner, V2TIMConversation.V2TIM_GROUP, groupID, m);
        }
    }

    private void store(String owner, int type, String peer, V2TIMMessage msg) {
        Conv c = open(owner, type, peer);
        c.msgs.add(msg);
        c.time = msg.timestamp;
        c.order = next();
        if (!owner.equals(msg.sender) && msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) c.unread++;
        changed(owner, c);
    }
}
