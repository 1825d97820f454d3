// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the chat module's service.
// It turns V2TIMMessages of the IM SDK stand-in into the chat's message beans (custom messages by their
// JSON "businessID") and answers TUICore.callService("TUIChatService", "getDisplayString",
// {"v2TIMMessage": message}) with the one-line text of a message.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleInviteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleNoticeBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomPrivateMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GiftActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;

import java.util.Map;

public class TUIChatService implements ITUIService {

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        if ("getDisplayString".equals(method) && param != null && param.get("v2TIMMessage") instanceof V2TIMMessage) {
            TUIMessageBean bean = parseMessage((V2TIMMessage) param.get("v2TIMMessage"));
            return bean == null ? null : bean.onGetDisplayString();
        }
        return null;
    }

    /** The bean for a message: text, a group tip, or a custom message by its businessID; null for other kinds. */
    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null) return null;
        TUIMessageBean bean;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            bean = new TextMessageBean();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            bean = new TipsMessageBean();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            bean = customBean(message.getCustomElem().getData());
        } else {
            return null;
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    private static TUIMessageBean customBean(byte[] data) {
        Map<?, ?> map = null;
        try {
            map = new Gson().fromJson(data == null ? "" : new String(data), Map.class);
        } catch (JsonSyntaxException ignored) {
        }
        Object id = map == null ? null : map.get("businessID");
        String businessID = id instanceof String ? (String) id : "";
        switch (businessID) {
            case "ChatInviteDate":
            case "InviteDateResult":
            case "GroupcollectGold":
            case "GroupSureCollectGold":
                return new CircleActiveBean();
            case "GiftDateResult":
                return new GiftActiveBean();
            case "group_create":
                return new CircleNoticeBean();
            default:
                // A circle or user card carries the id it opens.
                if (map != null && map.get("groupId") != null) {
                    return new CircleInviteBean();
                }
                return new CustomPrivateMessageBean();
        }
    }
}
