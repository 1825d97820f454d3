/*
 * Turns a custom IM message into a chat bean whose display text is an invitation label.
 * onProcessMessage reads text and businessID from the JSON in the custom element, then sets text
 * to one of two fixed labels. onGetDisplayString, getText and setExtra all see that final value,
 * and replies quote it through CustomLinkReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.HashMap;

public class CircleActiveBean extends TUIMessageBean {

    public String invite;
    public String businessID;
    public String text;
    public String gold;
    public int num;
    public String result;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        text = TUIChatService.getAppContext().getString(R.string.no_support_msg);

        String data = new String(message.getCustomElem().getData());
        try {
            HashMap dataMap = new Gson().fromJson(data, HashMap.class);
            if (dataMap != null) {
                text = (String) dataMap.get("text");
                businessID = (String) dataMap.get("businessID");
            }
        } catch (JsonSyntaxException e) {
        }
        boolean isSelf = message.isSelf();
        // The first label is used only when the local user sent the message and businessID is
        // exactly ChatInviteDate. A self-sent message with any other or null businessID gets the
        // second label, and so does every received message.
        if (isSelf && TextUtils.equals("ChatInviteDate", businessID)) {
            text = "你向对方发起邀约";
        } else {
            text = "对方向你发起邀约";
        }

        setExtra(text);
    }

    public String getText() {
        return text;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }
}
