// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): a grey tip line across
// the chat, without avatars or bubble (layout tips_message_holder).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class TipsMessageHolder extends MessageContentHolder {
    private final TextView tipsText;

    public TipsMessageHolder(View itemView) {
        super(itemView);
        tipsText = itemView.findViewById(R.id.tips_message_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tips_message_holder;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);
        msgContentFrame.setBackground(null);
        tipsText.setText(msg.getExtra());
    }
}
