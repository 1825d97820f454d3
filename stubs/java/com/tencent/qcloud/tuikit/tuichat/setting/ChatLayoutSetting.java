// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the app's changes to the
// kit's chat layout for a one-to-one chat: the peer's profile card is shown, and a gift button opens the
// gift and invite sheet (InvitationPopu).
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.InvitationPopu;

public class ChatLayoutSetting {
    private final Context mContext;

    public ChatLayoutSetting(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(final ChatView chatView) {
        chatView.getUserInfoView().setVisibility(View.VISIBLE);
        chatView.getGiftButton().setVisibility(View.VISIBLE);
        chatView.getGiftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext).asCustom(new InvitationPopu(mContext, chatView.getUserID())).show();
            }
        });
    }
}
