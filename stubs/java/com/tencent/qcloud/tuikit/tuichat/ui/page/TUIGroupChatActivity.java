// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the group (circle) chat
// screen, a ChatView for the group "chatId" titled "chatName". A tap on the title opens the circle's
// CircleDetailActivity; the right icon opens the group menu (GroupMangerPopu), whose report entry opens
// ReportCircleActivity and whose cancel-registration entry leaves the circle (server, then IM group).
// The group's owner is told by the IM group's member roles.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.event.GroupQuitEvent;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.GroupMangerPopu;

import org.greenrobot.eventbus.EventBus;

public class TUIGroupChatActivity extends Activity {
    private ChatInfo chatInfo;
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        chatInfo = new ChatInfo();
        chatInfo.setType(ChatInfo.TYPE_GROUP);
        chatInfo.setId(extras.getString("chatId"));
        chatInfo.setChatName(extras.getString("chatName"));

        ChatView chatView = new ChatView(this);
        setContentView(chatView);
        chatView.setChatInfo(chatInfo);
        chatView.updateChatInfo(chatInfo);
        chatView.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatView.getTitleBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("name", chatInfo.getChatName());
                bundle.putString("circleId", chatInfo.getId());
                bundle.putBoolean("isOwner", isOwner);
                TUICore.startActivity(TUIGroupChatActivity.this, "CircleDetailActivity", bundle);
            }
        });
        chatView.getTitleBar().getRightTitle().setVisibility(View.GONE);
        chatView.getTitleBar().getRightIcon().setVisibility(View.VISIBLE);
        chatView.getTitleBar().getRightIcon().setImageResource(R.drawable.social_icon_more);
        chatView.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupMenu();
            }
        });
        loadOwner();
    }

    private void loadOwner() {
        V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(),
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            if (TextUtils.equals(member.getUserID(), TUILogin.getUserId())) isOwner = true;
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    private void showGroupMenu() {
        GroupMangerPopu popu = new GroupMangerPopu(this, isOwner);
        popu.setOnGroupMangerListener(new GroupMangerPopu.OnGroupMangerListener() {
            @Override
            public void collectCoins() {
            }

            @Override
            public void disband() {
            }

            @Override
            public void notDisturb() {
            }

            @Override
            public void report() {
                Bundle bundle = new Bundle();
                bundle.putString("GroupID", chatInfo.getId());
                TUICore.startActivity(TUIGroupChatActivity.this, "ReportCircleActivity", bundle);
            }

            @Override
            public void cancelRegistration() {
                quitCircle();
            }
        });
        new XPopup.Builder(this).asCustom(popu).show();
    }

    /** Leaves the circle on the server, then its IM group. */
    private void quitCircle() {
        ProRequest.get(this).setUrl(TimAppConfig.getUrl(TimAppConfig.URL_QUIT_CIRCLE))
                .addParam("circleId", chatInfo.getId())
                .build().postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response == null) return;
                        ToastUtil.toastShortMessage(response.msg);
                        if (response.code != 1) return;
                        V2TIMManager.getInstance().quitGroup(chatInfo.getId(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                        EventBus.getDefault().post(new GroupQuitEvent());
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }
}
