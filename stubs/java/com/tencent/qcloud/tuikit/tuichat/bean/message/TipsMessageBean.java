// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): a grey tip line in the
// chat; its text is set directly, or is a group tip's text, or the "text" of a custom message's JSON.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Map;

public class TipsMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        if (message.getTextElem() != null) {
            text = message.getTextElem().getText();
        } else if (message.getCustomElem() != null) {
            try {
                Map<?, ?> data = new Gson().fromJson(new String(message.getCustomElem().getData()), Map.class);
                if (data != null && data.get("text") instanceof String) {
                    text = (String) data.get("text");
                }
            } catch (JsonSyntaxException ignored) {
            }
        }
        setExtra(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
