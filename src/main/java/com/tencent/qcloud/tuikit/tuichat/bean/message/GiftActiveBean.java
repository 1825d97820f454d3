/*
 * Turns a custom IM gift message into a chat bean. onProcessMessage reads text and businessID from
 * the payload JSON and swaps in a fixed label for the sender's own GiftDateResult messages. The
 * result is used for display, getText, setExtra and link-style reply quotes. The gift image, name
 * and gold fields are not filled here.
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

public class GiftActiveBean extends TUIMessageBean {

    public String giftImage;
    public String giftName;
    public String giftGold;
    public String businessID;
    public String text;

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
        // Only the local user's messages with businessID exactly GiftDateResult get the fixed
        // label. Received ones keep the parsed text, or the fallback if parsing failed.
        if (isSelf && TextUtils.equals("GiftDateResult", businessID)) {
            text = "赠送了一个小礼物";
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
