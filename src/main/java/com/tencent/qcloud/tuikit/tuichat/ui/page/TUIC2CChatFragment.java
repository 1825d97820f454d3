/*
 * Drives a one-to-one chat screen. When it is created with a chat info argument, it wires the
 * title bar, the follow button and the chat view to the presenter, and on each resume it fetches
 * the other user's profile and chat details from the server again. The profile is cached in
 * userInfo and reused by the profile button and gift handling, and the details response can insert
 * a local greeting tip once per fragment instance. Between onCreateView and onDestroyView it
 * listens on the default EventBus and turns invite, circle, gift, message-sent and rename events
 * into server calls or custom messages sent through the chat view.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telraren.base.utils.JSONUtils;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.base.utils.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUIUtils;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.ChatNumData;
import com.tencent.qcloud.tuicore.bean.ChatUserInfo;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.event.ActiveClickEvent;
import com.tencent.qcloud.tuicore.event.GiftClickEvent;
import com.tencent.qcloud.tuicore.event.MessageSendEvent;
import com.tencent.qcloud.tuicore.event.ModifyNameEvent;
import com.tencent.qcloud.tuicore.interfaces.OnChatEventListener;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CircleInviteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GiftActiveBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.dialog.InviteCustomDialog;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.setting.ChatLayoutSetting;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.IntmacyBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * C2C chat UI interface, where the user interacts with the interface message sending and
 * receiving logic.
 */
public class TUIC2CChatFragment extends TUIBaseChatFragment {

    private static final String TAG = TUIC2CChatFragment.class.getSimpleName();

    /**
     * Must be supplied through setPresenter before onCreateView reaches initView, which hands it
     * to the chat view and calls setChatInfo on it directly.
     */
    private C2CChatPresenter presenter;
    /**
     * Read from the "chatInfo" argument. Its id identifies the other user in every request here,
     * so each method that calls chatInfo.getId() relies on onCreateView having found it.
     */
    private ChatInfo chatInfo;
    public ChatLayoutSetting chatLayoutSetting;
    /**
     * Filled only when getHisInfo succeeds. Until then the profile button passes null and gift
     * events are ignored.
     */
    private QwUserInfo userInfo;
    /**
     * Starts from the "chat_invite" argument and is later overwritten by getFriendIntimacy, which
     * sets it to true when the first intimacy entry is 2 or more.
     */
    private boolean isShowInvite;
    /**
     * Becomes true once the greeting tip has been added, so later resumes skip the tip even if
     * both chat counts are still zero.
     */
    private boolean isSend=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        // Registers before the argument checks, so every early return still leaves a registration
        // that onDestroyView removes.
        EventBus.getDefault().register(this);
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or chatInfo, the view is returned without initView, so no listeners,
        // presenter binding or requests are set up.
        if (bundle == null) {
            return baseView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        isShowInvite = bundle.getBoolean("chat_invite");
        if (chatInfo == null) {
            return baseView;
        } else {
            initView();
        }
        return baseView;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.getRightIcon().setVisibility(View.VISIBLE);
        titleBar.getRightIcon().setImageResource(R.drawable.social_icon_more);
        titleBar.getRightTitle().setVisibility(View.GONE);
        // Passes the other user's id and the last fetched profile, which is null if getHisInfo has
        // not yet succeeded, to the profile activity, opened by name through TUICore.
        titleBar.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("chatId", chatInfo.getId());
                bundle.putSerializable("userInfo", userInfo);
                TUICore.startActivity("FriendProfileActivity", bundle);
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the action from the current label text. The text that getHisInfo and
                // cancelAttention write for a user who is not followed triggers addAttention; any
                // other text, including the followed label, triggers cancelAttention.
                if(TextUtils.equals("关注",tvFocus.getText().toString())){
                    addAttention(chatInfo.getId());
                }else {
                    cancelAttention(chatInfo.getId());
                }
            }
        });

        // Binds the presenter and chat info to the chat view before the layout is customized;
        // presenter.setChatInfo needs the presenter to be set already.
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        chatView.setChatInfo(chatInfo);
        chatView.updateChatInfo(chatInfo);

        chatLayoutSetting=new ChatLayoutSetting(getActivity());
        chatLayoutSetting.customizeChatLayout(chatView);


        // Sets only the first visibility, from the argument; getFriendIntimacy can change it once
        // the intimacy lookup returns.
        chatView.getChatInviteView().setVisibility(isShowInvite?View.VISIBLE:View.GONE);
        ChatVipUtil.getInstance().getChatNum(getActivity(),chatInfo.getId());
        // Tapping a user avatar opens that user's homepage, passing the tapped id as "userId".
        TUIUtils.setOnUserIconClickListener(new OnChatEventListener() {
            @Override
            public void onUserIconClick(String userId) {

                Bundle bundle=new Bundle();
                bundle.putString("userId",userId);
                TUICore.startActivity("OthersHomepageActivity",bundle);
            }
        });
        getChatNum(chatInfo.getId());
    }
    /**
     * Posts the user id to the chat-data endpoint. A null response or null data ends the callback
     * early, both counts are read into locals only, and failures are ignored.
     */
    public void getChatNum(String userId){

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/matching/queryChatData"))
                .addParam("userId", userId)
                .build().postAsync(new ICallback<MyBaseResponse<ChatNumData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ChatNumData> result) {

                        if(result==null||result.data==null){
                            return;
                        }
                        int myChatNum = result.data.myChatNum;
                        int hisChatNum = result.data.hisChatNum;

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });

    }
    /**
     * Must be called before the fragment's view is created; otherwise initView works with a null
     * presenter.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView and runs before the parent tears the view
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A status above zero means a reply to an existing invite: dealInvite reports it to the server
     * and sends the confirmation, with status 1 counted as agree. Zero or below means a new
     * invite: the custom-choice label opens an input dialog with the keyboard auto-opened, and any
     * other value is sent directly as the invite text.
     */
    @Subscribe
    public void onClickInviteMessage(ActiveClickEvent event) {
        if (event != null) {
            if(event.status>0){
                dealInvite(event.msgId,event.invite,event.status);
            }else {

                if(TextUtils.equals("自定义",event.invite)){
                    new XPopup.Builder(getActivity())
                            .autoOpenSoftInput(true)
                            .autoFocusEditText(true)
                            .asCustom(new InviteCustomDialog(getActivity()))
                            .show();
                }else {
                    sendInviteMessage(event.invite);
                }
            }


        }
    }

    /**
     * When group equals 1, the circle detail screen opens with groupId as its id. Any other value
     * treats groupId as a user id and opens that user's homepage.
     */
    @Subscribe
    public void onClickInviteMessage(CircleInviteBean bean) {
        if (bean != null) {

            if(bean.group==1){
                Bundle bundle=new Bundle();
                bundle.putString("id", bean.groupId);
                TUICore.startActivity("OfflineCircleDetailsActivity",bundle);
            }else {

                Bundle bundle=new Bundle();
                bundle.putString("userId",bean.groupId);
                TUICore.startActivity("OthersHomepageActivity",bundle);
            }
        }
    }

    /**
     * Presents one gift with the event's id to userInfo.id, so gift taps do nothing until the
     * profile has loaded. On success it sends a gift message built from the event's fields;
     * otherwise it toasts the server or error message.
     */
    @Subscribe
    public void onClickInviteMessage(GiftClickEvent event) {
        if (event != null && userInfo != null) {

            ProRequest.get(getActivity())
                    .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/gift/presentGift"))
                    .addParam("admitUserId", userInfo.id)
                    .addParam("giftId", event.giftId)
                    .addParam("giftNum", 1)
                    .build().getAsync(new ICallback<MyBaseResponse>() {
                        @Override
                        public void onSuccess(MyBaseResponse result) {

                            if(result.isSucc()){

                                sendGiftConfirmMessage(event.giftName,event.giftGold,event.giftImage);
                                ToastUtil.toastShortMessage("赠送成功");
                            }
                            else {
                                ToastUtil.toastShortMessage(result.msg);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMessage) {
                            ToastUtil.toastShortMessage(errorMessage);
                        }
                    });

        }
    }
    @Subscribe
    public void onMessageSendEvent(MessageSendEvent event) {

        if (event != null) {
            // Every send event refreshes the chat heart for this chat's id, which relies on
            // chatInfo having been set.
            ChatVipUtil.getInstance().changeChatHeart(getActivity(),chatInfo.getId());

        }
    }
    @Subscribe
    public void onModifyNameEvent(ModifyNameEvent event) {

        if (event != null) {

            // Only rename events of type 2 update the remark; all other types are ignored.
            if (event.type==2){
                Log.e("tag", "onModifyNameEvent: "+event.name );
                remarkName(event.name);
            }
        }
    }
    /**
     * On success, and only while chatView exists, updates the middle title and the presenter's
     * stored remark. It toasts a success text or the server message, and on request failure the
     * error text.
     */
    public void remarkName(String remarks){

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/userLink/setUserLinkRemarks"))
                .addParam("remarks", remarks)
                .addParam("attUserId", chatInfo.getId())
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            if (chatView != null) {
                                chatView.getTitleBar().setTitle(remarks, ITitleBarLayout.Position.MIDDLE);
                                presenter.modifyRemark(chatInfo.getId(), remarks);
                            }
                            ToastUtils.showCustom(getActivity(),"修改成功");

                        } else {
                            ToastUtils.showCustom(getActivity(),result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        ToastUtils.showCustom(getActivity(),errorMessage);
                    }
                });
    }
    /**
     * Serializes the bean to JSON and wraps its bytes in an IM custom message, then copies the
     * message's common attributes onto the bean before sending. Because the JSON is taken first,
     * fields set by setCommonAttribute are not part of the payload. The business ID
     * "ChatInviteDate" labels the payload type.
     */
    public void sendInviteMessage(String invite){

        CircleActiveBean bean = new CircleActiveBean();
        bean.text = "对方向你发起邀约";
        bean.invite = invite;
        bean.businessID = "ChatInviteDate";
        String str = JSONUtils.toJsonStr(bean);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(str.getBytes());
        bean.setCommonAttribute(message);

        chatView.sendMessage(bean, false);

    }
    /**
     * Follows the same build order as sendInviteMessage, but with the business ID
     * "InviteDateResult" and a result text chosen by isAgree.
     */
    public void sendInviteConfirmMessage(String invite,boolean isAgree){

        CircleActiveBean bean = new CircleActiveBean();
        bean.text = "对方向你发起邀约";
        bean.invite = invite;
        bean.result = isAgree?"你同意了对方邀约":"你拒绝了对方邀约";
        bean.businessID = "InviteDateResult";
        String str = JSONUtils.toJsonStr(bean);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(str.getBytes());
        bean.setCommonAttribute(message);

        chatView.sendMessage(bean, false);

    }
    /**
     * Follows the same build order again with the business ID "GiftDateResult"; the gold amount is
     * carried as a string.
     */
    public void sendGiftConfirmMessage(String giftName,String giftGold,String giftImage){

        GiftActiveBean bean = new GiftActiveBean();
        bean.text = "赠送了一个小礼物";
        bean.giftGold = giftGold;
        bean.giftName = giftName;
        bean.giftImage=giftImage;

        bean.businessID = "GiftDateResult";
        String str = JSONUtils.toJsonStr(bean);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(str.getBytes());
        bean.setCommonAttribute(message);

        chatView.sendMessage(bean, false);

    }

    @Override
    public void onResume() {
        // Both fetches run on every resume, so the profile, follow state and chat details are
        // refreshed each time the screen becomes active again.
        super.onResume();
        getHisInfo();
        getChatUserDetails();
    }

    /**
     * Loads the other user's chat details into the info view, sets the chat view's user id and
     * shows or hides the follow bar. It may also add the greeting tip. Failures are ignored.
     */
    private void getChatUserDetails() {

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/matching/chatUserDetails"))
                .addParam("userId",chatInfo.getId())
                .build().postAsync(new ICallback<MyBaseResponse<ChatUserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ChatUserInfo> result) {
                        if(result.isSucc()&&chatView!=null){

                            chatView.getUserInfoView().setMotionPicture(result.data);
                            chatView.setUserID(result.data.getId());

                            LinearLayout focus=chatView.getFocus();
                            // An isFocus of 0 shows the follow bar; any other value hides it.
                            if(result.data.getIsFocus()==0){
                                focus.setVisibility(View.VISIBLE);
                            }else {
                                focus.setVisibility(View.GONE);

                            }

                            if(isSend){
                                return;
                            }

                            // Show a greeting tip once when neither side has chatted yet
                            int myChatNum = result.data.getMyChatNum();
                            int hisChatNum = result.data.getHisChatNum();
                            // The tip appears only when both counts are zero. For example, my 0
                            // and his 1 adds no tip. The tip is only added to the presenter's
                            // message data and is never sent through chatView.
                            if(myChatNum==0&&hisChatNum==0){
                                TipsMessageBean bean = new TipsMessageBean();
                                bean.setText("有礼貌的招呼并说明来意，对方更有可能回复你");
                                bean.setExtra("有礼貌的招呼并说明来意，对方更有可能回复你");
                                String str = JSONUtils.toJsonStr(bean);
                                V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(str.getBytes());
                                bean.setCommonAttribute(message);
                                bean.setRead(true);
                                // Gives the local tip an id from the current time in milliseconds,
                                // since no server message backs it.
                                bean.setId(System.currentTimeMillis()+"");
                                presenter.addMessageData(bean);
                                isSend=true;
                            }

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Stores the profile in userInfo, sets the middle title to the nickname, fills the info view
     * and sets the follow label. It then starts getFriendIntimacy, so the intimacy lookup always
     * follows a loaded profile. Failures are ignored.
     */
    public void getHisInfo(){

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/personCenter/otherPersonalDetails"))
                .addParam("currentUserId",chatInfo.getId())
                .build().postAsync(new ICallback<MyBaseResponse<QwUserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<QwUserInfo> result) {
                        if(result==null||result.data==null||chatView==null){
                            return;
                        }
                        userInfo=result.data;
                        chatView.getTitleBar().setTitle(result.data.nickname, ITitleBarLayout.Position.MIDDLE);
                        chatView.getUserInfoView().setData(result.data);
                        // An isFocus of 1 shows the followed label. Any other value shows the
                        // label that the tvFocus click treats as not followed.
                        tvFocus.setText(result.data.isFocus==1?"已关注":"关注");
                        getFriendIntimacy(chatInfo.getId());

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * On success, and while chatView exists, switches the label to followed, fetches intimacy
     * again and hides the follow bar, then toasts the server message. Unsuccessful responses and
     * failures are silent.
     */
    public void addAttention(String userId){

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/userLink/addAttention"))
                .addParam("followUserId", userId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            if(chatView!=null){
                                tvFocus.setText("已关注");
                                getFriendIntimacy(chatInfo.getId());
                                chatView.getFocus().setVisibility(View.GONE);

                            }
                            ToastUtils.showCustom(getActivity(),result.msg);

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }
    /**
     * On success, resets only the label to the not-followed text. The follow bar and intimacy are
     * not refreshed here. Unsuccessful responses and failures are silent.
     */
    public void cancelAttention(String userId){


        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/userLink/cancleAttention"))
                .addParam("followUserId",userId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {

                        if(result.isSucc()){
                            if(chatView!=null){
                                tvFocus.setText("关注");
                            }
                            ToastUtils.showCustom(getActivity(),result.msg);

                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });

    }

    /**
     * The progress dialog is shown before the request and dismissed in both callbacks, including
     * when the result is null. A type of 1 produces an agree confirmation; any other type produces
     * a refusal.
     */
    public void dealInvite( String messageId,String invite,int type){
        ProgressUtils.showDialog(getActivity(),"");

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/chat/updateInvite"))
                .addParam("messageId",messageId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if(result!=null){
                            if(result.isSucc()){

                                sendInviteConfirmMessage(invite,type==1);
                            }else {
                                ToastUtils.showCustom(getActivity(),result.msg);
                            }
                        }
                        ProgressUtils.dissDialog();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        ProgressUtils.dissDialog();
                        ToastUtils.showCustom(getActivity(),errorMessage);
                    }
                });
    }

    /**
     * Sends a single id as userIds and uses only the first returned entry. An intimacy of 1 hides
     * the invite view and 2 shows it. A linkType of 1 sets a right-side title label; other values
     * leave the right title as it is.
     */
    public void getFriendIntimacy(String userIds){

        ProRequest.get(getActivity())
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/matching/conversaChatList"))
                .addParam("userIds", userIds)
                .build().postAsync(new ICallback<MyBaseResponse<List<IntmacyBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<IntmacyBean>> result) {

                        if (result == null || result.data == null || result.data.size() <= 0) {
                            return;
                        }

                        isShowInvite = result.data.get(0).intimacy >= 2;
                        chatView.getChatInviteView().setVisibility(isShowInvite?View.VISIBLE:View.GONE);

                        if(result.data.get(0).linkType==1){
                            chatView.getTitleBar().setTitle("圈友", ITitleBarLayout.Position.RIGHT);

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });

    }
}
