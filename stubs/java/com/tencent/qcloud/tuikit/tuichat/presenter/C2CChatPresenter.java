// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the one-to-one chat's
// presenter: puts local messages (tips) into the chat's ChatView and sets the friend remark of the chat's
// user on the IM SDK stand-in.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class C2CChatPresenter {
    private static final String TAG = "C2CChatPresenter";
    private ChatInfo chatInfo;
    private ChatView chatView;

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Called by ChatView.setPresenter. */
    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /** Shows a message that is kept on this device only (not sent). */
    public void addMessageData(TUIMessageBean messageBean) {
        if (chatView != null) chatView.addMessage(messageBean);
    }

    public void modifyRemark(String userID, String remark) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(userID);
        info.setFriendRemark(remark);
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.i(TAG, "modifyRemark failed " + code + " " + desc);
            }
        });
    }
}
