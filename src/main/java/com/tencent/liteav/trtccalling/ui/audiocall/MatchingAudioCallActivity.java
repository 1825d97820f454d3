/*
 * Hosts a one-to-one matched voice call. On creation it reads the call setup from the launching
 * intent, picks the peer id, resets shared call state and sets the two open flags in ChatVipUtil.
 * It then builds a MatchingCallAudioView whose finish also closes this activity, and posts a
 * CloseMatchingEvent. It then requests the peer's and the user's own profile, which fill the view
 * as each reply arrives. While alive it listens on EventBus for open-status changes and call-end
 * events, and on destroy it reports the view's time count to the server.
 */
package com.tencent.liteav.trtccalling.ui.audiocall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.telraren.base.QuickApplication;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.ChatNumData;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuicore.event.CallingEndEvent;
import com.tencent.qcloud.tuicore.event.ChangeOpenStatusEvent;
import com.tencent.qcloud.tuicore.event.CloseMatchingEvent;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 匹配语音通话的界面
 */
public class MatchingAudioCallActivity extends Activity {

    /**
     * Created once in onCreate and read by the event handlers and network callbacks, which
     * null-check it before use.
     */
    private MatchingCallAudioView  mCallView;
    private Window           mWindow;
    /**
     * Peer profile from getInviteUserInfo; stays null until that request succeeds, so
     * changeOpenStatus may pass null to the view.
     */
    private QwUserInfo        mInviteUser;
    /**
     * Peer id used for the profile request, event matching and the final count report.
     */
    private String           userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can be handled and unregistered in onDestroy, so
        // subscriptions live exactly as long as the activity.
        EventBus.getDefault().register(this);
        StatusBarUtils.translucentStatusBar(this, true,false);
        mWindow = getWindow();
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        // Expects the intent to carry extras; a missing role extra falls back to CALL.
        TUICalling.Role role = (TUICalling.Role) intent.getExtras().get("role");
        if (role == null) {
            role = TUICalling.Role.CALL;
        }
        String[] userIds = intent.getExtras().getStringArray("userIDs");
        String sponsorId = intent.getExtras().getString("sponsorID");
        // userIDs must be non-null; its first entry wins, and an empty array falls back to the
        // sponsor, e.g. [] with sponsorID "b" gives "b".
        if (userIds.length > 0) {
            userId = userIds[0];
        } else {
            userId = sponsorId;
        }
        // Resets app-wide call state for this new call before anything else reads it.
        QuickApplication.get().isEnd = false;
        QuickApplication.get().mCallID = userId;
        String groupId = intent.getExtras().getString("groupId");
        boolean isFromGroup = intent.getExtras().getBoolean("isFromGroup");
        boolean isFloating = intent.getExtras().getBoolean("isFloating",false);
        boolean isMatching = intent.getExtras().getBoolean("isMatching",false);
        // A false intent flag falls back to ChatVipUtil's stored matching state.
        if (!isMatching){
            isMatching = ChatVipUtil.getInstance().memberMatching();
        }
        // Both open flags are forced to true except for a matching call restored as floating,
        // which keeps the previously stored flags.
        if (!isMatching){
            ChatVipUtil.getInstance().setChatMineOpen(true);
            ChatVipUtil.getInstance().setChatTaOpen(true);
        }else {
            if (!isFloating){
                ChatVipUtil.getInstance().setChatMineOpen(true);
                ChatVipUtil.getInstance().setChatTaOpen(true);
            }

        }
        // Overriding finish means the view ending the call also closes this activity.
        mCallView = new MatchingCallAudioView(this, role, userIds, sponsorId,
                groupId, isFromGroup,isMatching) {
            @Override
            public void finish() {
                super.finish();
                MatchingAudioCallActivity.this.finish();
            }
        };
        mCallView.setFloating(isFloating);
        // The view starts from the flags just settled above.
        mCallView.changeTaOpenStatus(ChatVipUtil.getInstance().isChatTaOpen());
        mCallView.changeMineOpenStatus(ChatVipUtil.getInstance().isChatMineOpen());
        setContentView(mCallView);
        EventBus.getDefault().post(new CloseMatchingEvent());
        getInviteUserInfo();
        getMineUserInfo();
    }

    private boolean isGroupCall(String groupId, String[] userIds, TUICalling.Role role, boolean isFromGroup) {
        if (!TextUtils.isEmpty(groupId)) {
            return true;
        }
        if (TUICalling.Role.CALL == role) {
            return userIds.length >= 2;
        } else {
            return userIds.length >= 1 || isFromGroup;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Reports the call's time count for this peer before unregistering; relies on mCallView
        // having been set in onCreate.
        changeChatHeart(userId,mCallView.getTimeCount());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Keep-screen-on is cleared only after the activity is torn down.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    // 接收对方开启状态变更消息
    @Subscribe
    public void changeOpenStatus(ChangeOpenStatusEvent event) {
        // Only events for the current peer apply; the stored flag and the view both switch to
        // open, then the view redraws with the last known peer profile.
        if (mCallView != null && TextUtils.equals(event.userId,userId)) {
            ChatVipUtil.getInstance().setChatTaOpen(true);
            mCallView.changeTaOpenStatus(true);
            mCallView.setUserData(mInviteUser,true);
        }
    }

    @Subscribe
    public void callingCancel(CallingEndEvent event) {
        // Any non-null end event closes the call, whichever user it names.
        if (event != null) {
            finish();
        }

    }

    // 获取聊天对象信息
    public void getInviteUserInfo(){
        // Asks for the peer's profile by userId; on success it is kept for later redraws, and
        // failures are silently ignored.
        ProRequest.get(this)
                .setUrl(TimAppConfig.getUrl(TimAppConfig.URL_OTHER_INFO))
                .addParam("currentUserId", userId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<QwUserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<QwUserInfo> data) {
                        if (data != null && data.data != null && mCallView != null) {
                            mInviteUser = data.data;
                            mCallView.setUserData(data.data,true);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    // 获取自己的信息
    public void getMineUserInfo(){
        // Uses the same profile endpoint as the peer request but with the logged-in user's id.
        ProRequest.get(this)
                .setUrl(TimAppConfig.getUrl(TimAppConfig.URL_OTHER_INFO))
                .addParam("currentUserId", TUILogin.getUserId())
                .build()
                .postAsync(new ICallback<MyBaseResponse<QwUserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<QwUserInfo> data) {
                        if (data != null && data.data != null && mCallView != null) {
                            mCallView.setMineUserData(data.data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    /**
     * Sends the peer id and talk count to the intimacy endpoint; the response is ignored either
     * way.
     */
    public void changeChatHeart(String friendId,int talkNum){
        ProRequest.get(this)
                .setUrl(TimAppConfig.getUrl(TimAppConfig.URL_CHAT_CHANGE_HEART))
                .addParam("userId", friendId)
                .addParam("talkNum", talkNum)
                .build()
                .postAsync(new ICallback<MyBaseResponse<ChatNumData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ChatNumData> data) {
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }
}
