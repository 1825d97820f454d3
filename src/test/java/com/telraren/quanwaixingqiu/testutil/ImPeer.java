package com.telraren.quanwaixingqiu.testutil;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/**
 * Another user acting through the IM stand-in: logs in as them for one send, then back as the user
 * who was logged in (the stand-in holds every user's conversations in this process).
 */
public final class ImPeer {

    private ImPeer() {
    }

    public static void sendText(String from, String to, String text) {
        String me = asUser(from);
        send(V2TIMManager.getMessageManager().createTextMessage(text), to, me);
    }

    /** A custom message as the app sends one: the JSON payload of a message bean. */
    public static void sendCustom(String from, String to, String json) {
        String me = asUser(from);
        send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()), to, me);
    }

    /** The nickname the user's app gives the IM profile when they log in. */
    public static void nickname(String userId, String nickname) {
        String me = asUser(userId);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickname);
        V2TIMManager.getInstance().setSelfInfo(info, null);
        if (me != null) {
            V2TIMManager.getInstance().login(me, "sig-" + me, null);
        }
        Await.until(() -> true);
    }

    private static String asUser(String from) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(from, "sig-" + from, null);
        return me;
    }

    private static void send(V2TIMMessage message, String to, String me) {
        V2TIMManager.getMessageManager().sendMessage(message, to, null, 0, false, null, null);
        if (me != null) {
            V2TIMManager.getInstance().login(me, "sig-" + me, null);
        }
        Await.until(() -> true);
    }
}
