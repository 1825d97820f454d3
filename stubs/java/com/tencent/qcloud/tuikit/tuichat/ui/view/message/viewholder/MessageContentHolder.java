// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): a row of the chat list.
// The row (layout message_content_holder) has the time, the avatars, the sender's name in groups and
// msgContentFrame, a bubble into which the subclass's getVariableLayout() is inflated; layoutViews draws
// the common parts and then calls the subclass's layoutVariableViews. A tap on an avatar goes to
// TUIUtils' OnChatEventListener.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.TUIUtils;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageProperties;

import java.util.Date;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected final MessageProperties properties = MessageProperties.getInstance();
    protected final FrameLayout msgContentFrame;
    protected final ImageView leftUserIcon;
    protected final ImageView rightUserIcon;
    protected final TextView usernameText;
    protected final TextView chatTimeText;
    protected final LinearLayout msgContentLinear;

    public MessageContentHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.message_time_tv);
        leftUserIcon = itemView.findViewById(R.id.message_left_icon);
        rightUserIcon = itemView.findViewById(R.id.message_right_icon);
        usernameText = itemView.findViewById(R.id.message_user_name_tv);
        msgContentLinear = itemView.findViewById(R.id.message_content_ll);
        msgContentFrame = itemView.findViewById(R.id.message_content_fl);
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** showTime: whether the time goes above this message. */
    public void layoutViews(final TUIMessageBean msg, int position, boolean showTime) {
        chatTimeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMessageTime() * 1000)));

        boolean self = msg.isSelf();
        ImageView icon = self ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        if (TextUtils.isEmpty(msg.getFaceUrl())) {
            icon.setImageResource(R.drawable.default_user_icon);
        } else {
            Glide.with(icon).load(TimAppConfig.getImageUrl(msg.getFaceUrl()))
                    .placeholder(R.drawable.default_user_icon).into(icon);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TUIUtils.mListener != null) {
                    TUIUtils.mListener.onUserIconClick(msg.getSender());
                }
            }
        });
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        usernameText.setVisibility(msg.isGroup() && !self ? View.VISIBLE : View.GONE);
        usernameText.setText(TextUtils.isEmpty(msg.getNameCard()) ? msg.getSender() : msg.getNameCard());

        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(10 * itemView.getResources().getDisplayMetrics().density);
        bubble.setColor(Color.parseColor(self ? "#FFE3E0" : "#FFFFFF"));
        msgContentFrame.setBackground(bubble);
        msgContentFrame.setClickable(false);
        msgContentFrame.setOnClickListener(null);

        layoutVariableViews(msg, position);
    }
}
