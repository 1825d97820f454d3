/*
 * Turns a custom IM message into a chat bean whose display text comes from the "text" field of its
 * JSON payload. onGetDisplayString and getText return that value, it is passed to setExtra, and
 * replies quote it through CustomLinkReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.HashMap;

public class CircleInviteBean extends TUIMessageBean {

    public String url;
    public String invite;
    public String businessID;
    public String text;
    public int group;
    public String groupId;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        // Fallback that stays when the payload is not valid JSON or parses to null; a valid object
        // without a "text" key leaves text null instead.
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
        // Logs the resolved text at error level for every processed message.
        Log.e("text", "onProcessMessage: "+text );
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
