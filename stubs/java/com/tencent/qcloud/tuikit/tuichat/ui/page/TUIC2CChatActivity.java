// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the one-to-one chat
// screen. It takes "chatId" (the user), "chatName" and "chat_invite" from its extras and shows the app's
// TUIC2CChatFragment with a C2CChatPresenter.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

public class TUIC2CChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(ChatInfo.TYPE_C2C);
        chatInfo.setId(extras.getString("chatId"));
        chatInfo.setChatName(extras.getString("chatName"));

        Bundle arguments = new Bundle();
        arguments.putSerializable("chatInfo", chatInfo);
        arguments.putBoolean("chat_invite", extras.getBoolean("chat_invite"));
        TUIC2CChatFragment fragment = new TUIC2CChatFragment();
        fragment.setArguments(arguments);
        fragment.setPresenter(new C2CChatPresenter());
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
    }
}
