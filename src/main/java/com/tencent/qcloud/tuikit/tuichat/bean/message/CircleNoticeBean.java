package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;

import java.util.Map;

/**
 * 圈子通知消息(自定义消息, businessID "group_create" 等, 字段 opUser/content)。extra 为 HTML: 操作人名 + 内容,
 * 由 CircleNoticeMessageHolder 显示。操作人名取发送者昵称, 没有时用 opUser。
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
