package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.Map;

/**
 * 私信自定义消息: 文字取自消息 JSON 的 "text", 没有时为"不支持的消息"提示。
 */
public class CustomPrivateMessageBean extends TUIMessageBean {

    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        text = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        try {
            Map<?, ?> data = new Gson().fromJson(new String(message.getCustomElem().getData()), Map.class);
            if (data != null && data.get("text") instanceof String) {
                text = (String) data.get("text");
            }
        } catch (JsonSyntaxException ignored) {
        }
        setExtra(text);
    }

    public String getText() {
        return text;
    }
}
