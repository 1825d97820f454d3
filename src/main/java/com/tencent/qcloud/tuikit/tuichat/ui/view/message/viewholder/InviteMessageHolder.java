/*
 * Renders an invite message as a read-only card, reusing the invite layout of the circle invite
 * holder. Binding parses the custom element's JSON into a CircleInviteBean. It fills the title and
 * status line from the bean's text and the body from its invite field, hides both answer buttons,
 * and loads the bean's image through BaseAppConfig's URL helper. Tapping the card posts the parsed
 * bean itself on the default EventBus, so a subscriber for CircleInviteBean handles the tap.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telraren.base.baseapp.BaseAppConfig;
import com.telraren.base.utils.JSONUtils;
import com.telraren.base.widget.CircleImageView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleInviteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import org.greenrobot.eventbus.EventBus;

public class InviteMessageHolder extends MessageContentHolder {


    protected TextView tvActiveTitle;
    protected TextView tvActiveContent;
    protected TextView tvActiveComplete;
    protected TextView tvActiveRefuse;
    protected TextView tvActiveAgree;
    private final CircleImageView iv_icon;
    private LinearLayout ll_message_root;


    public InviteMessageHolder(View itemView) {
        super(itemView);
        tvActiveTitle = itemView.findViewById(R.id.tv_active_title);
        tvActiveContent = itemView.findViewById(R.id.tv_active_content);
        tvActiveComplete = itemView.findViewById(R.id.tv_active_complete);
        tvActiveRefuse = itemView.findViewById(R.id.tv_active_refuse);
        tvActiveAgree = itemView.findViewById(R.id.tv_active_agree);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        ll_message_root = itemView.findViewById(R.id.ll_message_root);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_invite;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgContentFrame.setBackground(null);

        // 275: message revoked
        if (msg.getStatus() == 275) {
            if (msg.isSelf()) {
                msg.setExtra(TUIChatService.getAppContext().getString(R.string.revoke_tips_you));
            } else {
                if (msg.isGroup()) {
                    msg.setExtra(TUIChatConstants.covert2HTMLString(TextUtils.isEmpty(msg.getNameCard()) ? msg.getSender() : msg.getNameCard()) + TUIChatService.getAppContext().getString(R.string.revoke_tips));
                } else {
                    msg.setExtra(TUIChatService.getAppContext().getString(R.string.revoke_tips_other));
                }
            }
        }

        CircleInviteBean bean = JSONUtils.parseObject(new String(msg.getV2TIMMessage().getCustomElem().getData()), CircleInviteBean.class);

        tvActiveTitle.setText(bean.text);
        tvActiveContent.setText(bean.invite);
        tvActiveComplete.setText(bean.text);
        // Both answer buttons are hidden on every bind, so this card never offers agree or refuse,
        // unlike the circle invite holder that shares the layout.
        tvActiveAgree.setVisibility(View.GONE);
        tvActiveRefuse.setVisibility(View.GONE);

        Glide.with(iv_icon)
                .load(BaseAppConfig.getImageUrl(bean.url))
                .into(iv_icon);

        // The listener is replaced on each bind and captures this bind's bean, so a recycled row
        // posts the data of the message it currently shows.
        ll_message_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bean);
            }
        });
    }

    public void getCollecctInfo() {

    }


}
