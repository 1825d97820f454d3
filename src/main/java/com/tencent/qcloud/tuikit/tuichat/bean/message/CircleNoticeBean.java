package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;

import java.util.Map;

/**
 * Circle notice message (custom message, businessID "group_create" etc., fields opUser/content). extra
 * is HTML: the operator's name plus the content, shown by CircleNoticeMessageHolder. The name is the
 * sender's nickname, or opUser without one.
 */
public class CircleNoticeBean extends TUIMessageBean {

    private String content;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        String opUser = null;
        try {
            Map<?, ?> data = new Gson().fromJson(new String(message.getCustomElem().getData()), Map.class);
            if (data != null) {
                opUser = data.get("opUser") instanceof String ? (String) data.get("opUser") : null;
                content = data.get("content") instanceof String ? (String) data.get("content") : null;
            }
        } catch (JsonSyntaxException ignored) {
        }
        String name = message.getNickName() != null && !message.getNickName().isEmpty() ? message.getNickName() : opUser;
        setExtra((name == null ? "" : TUIChatConstants.covert2HTMLString(name)) + (content == null ? "" : content));
    }
}
