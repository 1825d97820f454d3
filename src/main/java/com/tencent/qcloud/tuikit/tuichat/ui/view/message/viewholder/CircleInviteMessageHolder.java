/*
 * Renders an invitation or payment-request custom message as a card with agree and refuse buttons.
 * Binding parses the custom element's JSON into a CircleActiveBean. The bean's businessID and
 * result text, whether the message is the user's own, and whether a gold amount is set together
 * decide which buttons appear, what status line is shown, which title and icon are used and what
 * the buttons say. The buttons only post ActiveClickEvent objects on the default EventBus, so a
 * subscriber elsewhere acts on the choice.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telraren.base.utils.JSONUtils;
import com.telraren.base.widget.CircleImageView;
import com.tencent.qcloud.tuicore.event.ActiveClickEvent;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.CircleActiveUtil;

import org.greenrobot.eventbus.EventBus;

public class CircleInviteMessageHolder extends MessageContentHolder {


    protected TextView tvActiveTitle;
    protected TextView tvActiveContent;
    protected TextView tvActiveComplete;
    protected TextView tvActiveRefuse;
    protected TextView tvActiveAgree;
    private CircleImageView iv_icon;
    /**
     * Holds the icon the inflated layout came with, captured once, so a bind can restore it after
     * a recycled view showed the fixed icon.
     */
    private Drawable defaultIcon;


    public CircleInviteMessageHolder(View itemView) {
        super(itemView);
        tvActiveTitle = itemView.findViewById(R.id.tv_active_title);
        tvActiveContent = itemView.findViewById(R.id.tv_active_content);
        tvActiveComplete = itemView.findViewById(R.id.tv_active_complete);
        tvActiveRefuse = itemView.findViewById(R.id.tv_active_refuse);
        tvActiveAgree = itemView.findViewById(R.id.tv_active_agree);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        defaultIcon = iv_icon.getDrawable();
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

        CircleActiveBean bean = JSONUtils.parseObject(new String(msg.getV2TIMMessage().getCustomElem().getData()), CircleActiveBean.class);

        // Gold-collection results, date-invitation results and anything the user sent show only
        // the status line. Every other message shows the two answer buttons instead.
        if (TextUtils.equals("GroupSureCollectGold", bean.businessID) ||
                TextUtils.equals("InviteDateResult", bean.businessID) ||
                msg.isSelf()) {
            tvActiveComplete.setVisibility(View.VISIBLE);
            tvActiveRefuse.setVisibility(View.GONE);
            tvActiveAgree.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.result)) {
                // A GroupcollectGold message reaches this branch only when it is the user's own,
                // because that ID is not in the outer test. It shows the shared agree count, for
                // example 2/5 when CircleActiveUtil reports current 2 and maximum 5.
                if (TextUtils.equals("GroupcollectGold", bean.businessID)){
                    tvActiveComplete.setText("同意人数："+CircleActiveUtil.getInstance().getCurNum()+"/"+CircleActiveUtil.getInstance().getMaxNum());
                }else {
                    tvActiveComplete.setText("等待对方同意");
                }
            } else {
                tvActiveComplete.setText(bean.result);
            }
        } else {
            tvActiveComplete.setVisibility(View.GONE);
            tvActiveRefuse.setVisibility(View.VISIBLE);
            tvActiveAgree.setVisibility(View.VISIBLE);
        }

        // Only the sender's own ChatInviteDate gets the outgoing title and fixed icon. Every other
        // case uses the incoming title and the layout's original icon.
        if (msg.isSelf()&&TextUtils.equals("ChatInviteDate", bean.businessID)) {
            tvActiveTitle.setText("你向对方发起邀约");
            iv_icon.setImageResource(R.drawable.icon_invalid_img);
        } else {
            tvActiveTitle.setText("对方向你发起邀约");
            iv_icon.setImageDrawable(defaultIcon);
        }

        // An empty gold value means a plain invitation: the invite text is shown with agree and
        // refuse labels. A set gold value makes the card a payment request showing the price per
        // person, for example gold "10" gives "10金币/人次", with pay and decline labels and a
        // different text color.
        if (TextUtils.isEmpty(bean.gold)) {
            tvActiveContent.setText(bean.invite);
            tvActiveContent.setTextColor(Color.parseColor("#272B3F"));
            tvActiveRefuse.setText("拒绝");
            tvActiveAgree.setText("同意");
        } else {
            tvActiveContent.setText(bean.gold + "金币/人次");
            tvActiveContent.setTextColor(Color.parseColor("#FA6400"));
            tvActiveRefuse.setText("拒绝支付");
            tvActiveAgree.setText("确认支付");
        }

        // Listeners are set again on every bind so they capture this message and bean. Taps on the
        // user's own message return early.
        tvActiveAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.isSelf()) return;
                // The agree button posts action code 1 and the refuse button code 2. A plain
                // invitation sends the invite text and the message ID, while a payment request
                // sends only the gold amount.
                if (TextUtils.isEmpty(bean.gold)) {
                    EventBus.getDefault().post(new ActiveClickEvent("", bean.invite, 1,msg.getId()));
                } else {
                    EventBus.getDefault().post(new ActiveClickEvent(bean.gold, "", 1));
                }
            }
        });

        tvActiveRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.isSelf()) return;
                if (TextUtils.isEmpty(bean.gold)) {
                    EventBus.getDefault().post(new ActiveClickEvent("", bean.invite,2,msg.getId()));
                } else {
                    EventBus.getDefault().post(new ActiveClickEvent(bean.gold, "",2));
                }
            }
        });
    }

    public void getCollecctInfo() {

    }


}
