/*
 * Renders a single notice or tip line for a chat message. Binding first applies any tip bubble,
 * font color and font size from the shared properties, then clears the content frame background.
 * Next it writes a revoke notice into the message's extra text when the message is revoked, and
 * finally shows the extra text parsed as HTML.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleNoticeBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class CircleNoticeMessageHolder extends MessageContentHolder {

    protected TextView mChatTipsTv;

    public CircleNoticeMessageHolder(View itemView) {
        super(itemView);
        mChatTipsTv = itemView.findViewById(R.id.chat_tips_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_notice;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A null bubble or a zero color or size means no override, so the layout's own styling
        // stays in place.
        if (properties.getTipsMessageBubble() != null) {
            mChatTipsTv.setBackground(properties.getTipsMessageBubble());
        }

        if (properties.getTipsMessageFontColor() != 0) {
            mChatTipsTv.setTextColor(properties.getTipsMessageFontColor());
        }
        if (properties.getTipsMessageFontSize() != 0) {
            mChatTipsTv.setTextSize(properties.getTipsMessageFontSize());
        }

        msgContentFrame.setBackground(null);

        // 275: message revoked
        if (msg.getStatus() == 275) {
            if (msg.isSelf()) {
                msg.setExtra(TUIChatService.getAppContext().getString(R.string.revoke_tips_you));
            } else {
                if (msg.isGroup()){
                    // The sender's name card, or the sender ID when the card is empty, goes
                    // through covert2HTMLString before the suffix is appended, because the result
                    // is shown below through Html.fromHtml.
                    msg.setExtra(TUIChatConstants.covert2HTMLString(TextUtils.isEmpty(msg.getNameCard()) ? msg.getSender() : msg.getNameCard()) + TUIChatService.getAppContext().getString(R.string.revoke_tips));
                }else {
                    msg.setExtra(TUIChatService.getAppContext().getString(R.string.revoke_tips_other));
                }
            }
        }
        // A revoked message shows its extra text only when one is set. Any other message is shown
        // only if it is a CircleNoticeBean, whose extra text holds the notice.
        if (msg.getStatus() == 275) {
            if (msg.getExtra() != null) {
                mChatTipsTv.setText(Html.fromHtml(msg.getExtra()));
            }
        } else if (msg instanceof CircleNoticeBean) {
            mChatTipsTv.setText(Html.fromHtml(msg.getExtra()));
        }
    }


}
