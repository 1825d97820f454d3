// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the group (circle) chat
// screen, a ChatView for the group "chatId" (the circle's id) titled "chatName", with the app's circle parts
// under the title: the notice (CircleNoticeActivity; the owner edits it there and releases it after
// CircleNoticeReleaseDialog), 邀请 / 移除 members (AddCircleMembersActivity; 移除 for the owner) and 分享
// (GroupSharePopu), and for an offline circle its activity card (CircleActiveView; the owner's 领取 shows
// the coins collected with GetActiveGoldDialog). A tap on the title opens CircleDetailActivity; the right
// icon opens the group menu (GroupMangerPopu): the owner's 收取金币 sends the GroupcollectGold card that
// members confirm (paying the activity fee) or refuse, the owner's 解散圈子 dismisses the IM group and closes
// the screen, 消息免打扰 sets the group's receive option, report opens ReportCircleActivity, cancel
// registration leaves the circle (server, then IM group). The owner is told by the IM group's member roles.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.share.utils.UMShareUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.CircleInfoData;
import com.tencent.qcloud.tuicore.component.activities.CircleNoticeActivity;
import com.tencent.qcloud.tuicore.component.dialog.CircleNoticeReleaseDialog;
import com.tencent.qcloud.tuicore.event.ActiveClickEvent;
import com.tencent.qcloud.tuicore.event.ActiveRefreshEvent;
import com.tencent.qcloud.tuicore.event.GroupQuitEvent;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleActiveBean;
import com.tencent.qcloud.tuikit.tuichat.dialog.GetActiveGoldDialog;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.CircleActiveData;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.OffLineCircleDetailsModel;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.PayGoldInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.CircleActiveView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.GroupMangerPopu;
import com.tencent.qcloud.tuikit.tuichat.ui.view.GroupSharePopu;
import com.tencent.qcloud.tuikit.tuichat.util.CircleActiveUtil;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.AddCircleMembersActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * TUIKit's own TUIGroupChatActivity extends TUIBaseChatActivity and hosts a TUIGroupChatFragment
 * with a GroupChatPresenter, while this stub builds its ChatView directly and keeps all the circle
 * logic in the activity.
 */
public class TUIGroupChatActivity extends Activity {
    private static final String SHARE_URL = "http://share.host.example/DownLoad/html/download.html?circleId=";

    private ChatInfo chatInfo;
    private ChatView chatView;
    private boolean isOwner;
    private CircleInfoData circle;
    private TextView noticeText;
    private View removeButton;
    private CircleActiveView activeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        chatInfo = new ChatInfo();
        chatInfo.setType(ChatInfo.TYPE_GROUP);
        chatInfo.setId(extras.getString("chatId"));
        chatInfo.setChatName(extras.getString("chatName"));

        chatView = new ChatView(this);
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

        View bar = LayoutInflater.from(this).inflate(R.layout.activity_tui_group_chat, chatView, false);
        chatView.addView(bar, 1);
        noticeText = bar.findViewById(R.id.group_chat_notice);
        noticeText.setOnClickListener(v -> openNotice());
        bar.findViewById(R.id.group_chat_invite).setOnClickListener(v -> openMembers(true));
        removeButton = bar.findViewById(R.id.group_chat_remove);
        removeButton.setOnClickListener(v -> openMembers(false));
        bar.findViewById(R.id.group_chat_share).setOnClickListener(v -> showShare());
        loadOwner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCircle();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
                        removeButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);
                        if (activeView != null) activeView.setOwner(isOwner);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    /** The circle's material: its notice, and for an offline circle the activity card. */
    private void loadCircle() {
        ProRequest.get(this).setUrl(TimAppConfig.getUrl(TimAppConfig.URL_GET_CIRCLE_MATERIAL))
                .addParam("circleId", chatInfo.getId())
                .build().postAsync(new ICallback<MyBaseResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<JsonObject> response) {
                        if (response == null || response.data == null || isFinishing()) return;
                        Gson gson = new Gson();
                        circle = gson.fromJson(response.data, CircleInfoData.class);
                        noticeText.setText(TextUtils.isEmpty(circle.notice) ? "暂无公告" : "公告：" + circle.notice);
                        if (circle.type != 1) {
                            showActive(gson.fromJson(response.data, OffLineCircleDetailsModel.class));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    private void showActive(OffLineCircleDetailsModel details) {
        if (activeView == null) {
            activeView = new CircleActiveView(this);
            chatView.addView(activeView, 2, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            activeView.setOnActiveListener(this::receiveGold);
            // The agreed count shown on the 收取金币 card
            CircleActiveUtil.getInstance().getPayGoldInfo(this, chatInfo.getId(), chatView);
        }
        activeView.setOwner(isOwner);
        activeView.setGroupData(details);
        ProRequest.get(this).setUrl(TimAppConfig.getUrl(TimAppConfig.URL_CIRCLE_ACTIVE))
                .addParam("circleId", chatInfo.getId())
                .build().getAsync(new ICallback<MyBaseResponse<CircleActiveData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleActiveData> response) {
                        if (response != null && response.data != null && !isFinishing()) {
                            activeView.setData(response.data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /** A sign-up from the activity card (AddActiveDialog) changed it. */
    @Subscribe
    public void onActiveRefresh(ActiveRefreshEvent event) {
        loadCircle();
    }

    /** The owner's 领取: the fees the members confirmed are collected. */
    private void receiveGold() {
        ProRequest.get(this).setUrl(TimAppConfig.getUrl(TimAppConfig.URL_GOLD_COLLECT_INFO))
                .addParam("circleId", chatInfo.getId())
                .build().getAsync(new ICallback<MyBaseResponse<PayGoldInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<PayGoldInfo> response) {
                        if (response == null || response.data == null) {
                            ToastUtil.toastShortMessage(response == null ? "领取失败" : response.msg);
                        } else if (response.data.confirmUserNum > 0) {
                            new GetActiveGoldDialog(TUIGroupChatActivity.this).show();
                        } else {
                            ToastUtil.toastShortMessage("暂无可领取的金币");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    private void openNotice() {
        Bundle bundle = new Bundle();
        bundle.putString("init_content", circle == null ? "" : circle.notice);
        bundle.putString("CircleId", chatInfo.getId());
        bundle.putBoolean("isOwner", isOwner);
        CircleNoticeActivity.startNoticeActivity(this, bundle, res -> releaseNotice(String.valueOf(res)));
    }

    /** The owner's edited notice, released after the confirmation. */
    private void releaseNotice(String notice) {
        CircleNoticeReleaseDialog dialog = new CircleNoticeReleaseDialog(this);
        dialog.show(() -> {
            dialog.dismiss();
            ProRequest.get(this).setUrl(TimAppConfig.getUrl(TimAppConfig.URL_UPDATE_CIRCLE_INFO))
                    .addParam("circleId", chatInfo.getId())
                    .addParam("notice", notice)
                    .build().postAsync(new ICallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtil.toastShortMessage(response.msg);
                            if (response.code == 1) loadCircle();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        });
    }

    private void openMembers(boolean add) {
        startActivity(new Intent(this, AddCircleMembersActivity.class)
                .putExtra("group_id", chatInfo.getId())
                .putExtra("select_friends", add));
    }

    private void showShare() {
        GroupSharePopu popu = new GroupSharePopu(this);
        popu.setOnGroupMangerListener(new GroupSharePopu.OnGroupShareListener() {
            @Override
            public void circleFriends() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", chatInfo.getId());
                bundle.putString("groupName", chatInfo.getChatName());
                bundle.putString("groupUrl", circle == null ? "" : circle.circleAvatar);
                bundle.putInt("type", 1);
                bundle.putBoolean("group", true);
                TUICore.startActivity(TUIGroupChatActivity.this, "CustomGroupingActivity", bundle);
            }

            @Override
            public void weChat() {
                share(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void circle() {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void weibo() {
                share(SHARE_MEDIA.SINA);
            }

            @Override
            public void qq() {
                share(SHARE_MEDIA.QQ);
            }

            @Override
            public void qqSpace() {
                share(SHARE_MEDIA.QZONE);
            }

            @Override
            public void link() {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText(null, SHARE_URL + chatInfo.getId()));
                ToastUtil.toastShortMessage("已复制到粘贴板");
            }
        });
        new XPopup.Builder(this).asCustom(popu).show();
    }

    private void share(SHARE_MEDIA media) {
        String avatar = circle == null ? "" : TimAppConfig.getImageUrl(circle.circleAvatar);
        UMShareUtils.getInstance().shareUMWeb(this, SHARE_URL + chatInfo.getId(), chatInfo.getChatName(),
                "圈外世界期待与你的相遇", avatar, R.mipmap.ic_logo, "", "", false, media,
                ToastUtil::toastShortMessage);
    }

    private void showGroupMenu() {
        GroupMangerPopu popu = new GroupMangerPopu(this, isOwner);
        popu.setOnGroupMangerListener(new GroupMangerPopu.OnGroupMangerListener() {
            @Override
            public void collectCoins() {
                sendCollectGold();
            }

            @Override
            public void disband() {
                V2TIMManager.getInstance().dismissGroup(chatInfo.getId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShortMessage("圈子已解散");
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
            }

            @Override
            public void notDisturb() {
                V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(chatInfo.getId(),
                        V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.toastShortMessage("已开启消息免打扰");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessage(desc);
                            }
                        });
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

    /** The owner asks the members to pay the activity fee: a GroupcollectGold card. */
    private void sendCollectGold() {
        if (circle == null || circle.type == 1 || circle.registeryFee <= 0) {
            ToastUtil.toastShortMessage("该圈子没有报名费用");
            return;
        }
        CircleActiveBean bean = new CircleActiveBean();
        bean.businessID = "GroupcollectGold";
        bean.text = "圈主发起收取金币";
        bean.gold = String.valueOf(circle.registeryFee);
        sendCard(bean);
    }

    /** A member's answer on a GroupcollectGold card (status 1 pay, 2 refuse). */
    @Subscribe
    public void onCollectGoldClick(ActiveClickEvent event) {
        if (TextUtils.isEmpty(event.gold)) return;
        if (event.status != 1) {
            sendCollectResult(event.gold, "已拒绝支付");
            return;
        }
        ProRequest.get(this).setUrl(TimAppConfig.getUrl(TimAppConfig.URL_DEAL_ACTIVE_FEE))
                .addParam("circleId", chatInfo.getId())
                .build().postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.toastShortMessage(response.msg);
                        if (response.code == 1) sendCollectResult(event.gold, "已支付" + event.gold + "金币");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    private void sendCollectResult(String gold, String result) {
        CircleActiveBean bean = new CircleActiveBean();
        bean.businessID = "GroupSureCollectGold";
        bean.text = "圈主发起收取金币";
        bean.gold = gold;
        bean.result = result;
        sendCard(bean);
    }

    private void sendCard(CircleActiveBean bean) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(bean).getBytes());
        bean.setCommonAttribute(message);
        chatView.sendMessage(bean, false);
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
