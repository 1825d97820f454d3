/*
 * Turns a private custom IM message into display text: onProcessMessage fills text, which
 * onGetDisplayString, getText and the extra all give back.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.Map;

/**
 * Private custom message: the text is the message JSON's "text", else the unsupported-message notice.
 */
public class CustomPrivateMessageBean extends TUIMessageBean {

    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        // The default is set first, so it stays when the JSON is null, fails to parse or has no
        // string "text".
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
