/*
 * Renders a gift custom message as a card. Binding clears the content frame's bubble background
 * and stores a revoke notice in the message's extra text when the status marks it revoked. It then
 * parses the custom element's JSON payload into a GiftActiveBean and fills the price line, gift
 * name and gift image from that bean.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telraren.base.utils.JSONUtils;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GiftActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class CircleGiftMessageHolder extends MessageContentHolder {

    private final ImageView imageView;
    protected TextView tvActiveContent;
    protected TextView tvValue;


    public CircleGiftMessageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
        tvActiveContent = itemView.findViewById(R.id.tv_active_content);
        tvValue = itemView.findViewById(R.id.tv_value);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_gift;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // With the background cleared, no bubble drawable shows behind the card.
        msgContentFrame.setBackground(null);

        // 275: message revoked
        if (msg.getStatus() == 275) {
            if (msg.isSelf()) {
                msg.setExtra(TUIChatService.getAppContext().getString(R.string.revoke_tips_you));
            } else {
                if (msg.isGroup()) {
                    // In a group, the notice names who revoked the message, using the sender's
                    // name card or the sender ID when the card is empty, followed by the revoke
                    // suffix string.
                    msg.setExtra(TUIChatConstants.covert2HTMLString(TextUtils.isEmpty(msg.getNameCard()) ? msg.getSender() : msg.getNameCard()) + TUIChatService.getAppContext().getString(R.string.revoke_tips));
                } else {
                    msg.setExtra(TUIChatService.getAppContext().getString(R.string.revoke_tips_other));
                }
            }
        }

        // The payload bytes are decoded with the platform default charset and parsed again on
        // every bind. All three card fields below read from this bean, and the image address is
        // built with TimAppConfig's URL helper.
        GiftActiveBean bean = JSONUtils.parseObject(new String(msg.getV2TIMMessage().getCustomElem().getData()), GiftActiveBean.class);
        tvValue.setText("小礼物价值"+bean.giftGold+"金币");
        tvActiveContent.setText(bean.giftName);
        Glide.with(imageView)
                .load(TimAppConfig.getImageUrl(bean.giftImage))
                .into(imageView);
    }

    public void getCollecctInfo() {

    }


}
