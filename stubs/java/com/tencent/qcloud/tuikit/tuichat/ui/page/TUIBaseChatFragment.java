// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): base of the chat
// fragments. Its view is a ChatView; initView (called by the subclass once it has its ChatInfo) takes the
// title bar and the follow button from it, titles the chat and makes the back button leave.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public abstract class TUIBaseChatFragment extends BaseFragment {
    protected View baseView;
    protected ChatView chatView;
    protected TitleBarLayout titleBar;
    protected TextView tvFocus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = new ChatView(inflater.getContext());
        return baseView;
    }

    protected void initView() {
        chatView = (ChatView) baseView;
        titleBar = chatView.getTitleBar();
        tvFocus = chatView.findViewById(R.id.chat_focus_tv);
        if (getChatInfo() != null) {
            titleBar.setTitle(getChatInfo().getChatName(), ITitleBarLayout.Position.MIDDLE);
        }
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
    }

    public abstract ChatInfo getChatInfo();

    public abstract C2CChatPresenter getPresenter();
}
