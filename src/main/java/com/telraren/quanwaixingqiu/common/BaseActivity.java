/*
 * Base for the app's activities. It adds login checks, status-bar insets, navigation helpers and a
 * two-button dialog, and keeps a floating call bubble in step with a call that is still running.
 * Call state is kept in QuickApplication (start time, call ID, end flag) and ChatVipUtil (audio
 * time). onResume shows the bubble when the start time is positive, a CallingEndEvent clears that
 * state, and onStart/onStop attach and detach the bubble on whichever activity is visible.
 * EventBus String events trigger login and logout refreshes and a hang-up request.
 */
package com.telraren.quanwaixingqiu.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.telraren.base.QuickApplication;
import com.telraren.base.baseapp.AppManager;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.widget.floatingview.FloatingMagnetView;
import com.telraren.base.widget.floatingview.FloatingView;
import com.telraren.base.widget.floatingview.MagnetViewListener;
import com.telraren.quanwaixingqiu.AppApplication;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.StatusBarUtil;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.ui.audiocall.MatchingAudioCallActivity;
import com.tencent.qcloud.tuicore.event.CallingEndEvent;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends QuickActivity {

    /**
     * Set in initPUserInfo, and set again in onEventMainThread if it is still null.
     */
    protected AppApplication mApplication;

    @Override
    protected void initPUserInfo() {
        mApplication = (AppApplication) getApplication();
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true opts every subclass into EventBus. The @Subscribe methods below depend on
        // that registration.
        return true;
    }

    /**
     * Reads the login state from AccountManger. When the user is logged out and goLogin is true,
     * it also opens the login screen but still returns false, so callers should stop their action.
     */
    public boolean isLogin(boolean goLogin) {
        if (!AccountManger.getInstance().isLogin()) {
            if (goLogin) {
                Goto.goLogin(mActivity);
            }
            return false;
        } else {
            return true;
        }
    }

    public String getLoginUserId() {
        return AccountManger.getInstance().getUserId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate. Layouts without rl_status_bar keep the status bar
        // unchanged.
        RelativeLayout rlStatusBar = findViewById(R.id.rl_status_bar);
        if (rlStatusBar != null) {
            StatusBarUtils.translucentStatusBar(this, true, true);
            StatusBarUtils.setTitleBarPadding(this, rlStatusBar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A positive call start time means a call is still running, so each resumed activity
        // re-adds the bubble and installs a new listener. Otherwise the stored audio time is reset
        // and the bubble removed.
        if (QuickApplication.get().getCallStartTime() > 0)
        {
            FloatingView.get().add(QuickApplication.get().getCallStartTime());
            FloatingView.get().isAudioOpen(ChatVipUtil.getInstance().isChatOpen());
            FloatingView.get().listener(new MagnetViewListener() {
                @Override
                public void onRemove(FloatingMagnetView magnetView) {
                }

                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    // Copies the bubble's elapsed time into ChatVipUtil before the call screen is
                    // opened.
                    ChatVipUtil.getInstance().setAudioTime(FloatingView.get().getViewTime());

                    // Compares the top activity by its simple class name as a string, so renaming
                    // MatchingAudioCallActivity would make this check never match.
                    if (!AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals("MatchingAudioCallActivity"))
                    {
                    Intent intent = new Intent(BaseActivity.this, MatchingAudioCallActivity.class);
                    intent.putExtra("role", TUICalling.Role.CALL);
                    // Only the stored mCallID is passed, as a one-element array.
                    intent.putExtra("userIDs", new String[]{QuickApplication.get().mCallID});
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isFloating", true);
                    intent.putExtra("isMatching", true);
                    startActivity(intent);

                    }
                }
            });
        }
        else {
            ChatVipUtil.getInstance().setAudioTime(0);
            FloatingView.get().remove();
        }
    }

    @Subscribe
    public void onCallEndEvent(CallingEndEvent event) {
        // Every registered instance receives this event. The resets give the same end state
        // however often they run: zero start time, zero audio time, end flag set, empty call ID
        // and no bubble.
        if (event != null) {
            QuickApplication.get().setCallStartTime(0);
            ChatVipUtil.getInstance().setAudioTime(0);
            QuickApplication.get().isEnd = true;
            QuickApplication.get().mCallID = "";
            FloatingView.get().remove();
        }
    }

    @Subscribe
    public void onCallHangupEvent(String message) {
        if (message != null) {
            if (!TextUtils.equals("Float_Call_Hangup", message)) {
                return;
            }
            TRTCCalling.sharedInstance(this).hangup();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching on start and detaching on stop moves the shared bubble to the activity in the
        // foreground.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    protected void addTopMargin(View v) {
        addTopMargin(v, 0);
    }

    /**
     * 添加顶部margin
     */
    protected void addTopMargin(View v, int marginTopDp) {
        // A null view is ignored. Views whose parent uses another LayoutParams type are left
        // unchanged.
        if (v == null) {
            return;
        }
        if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            // Replaces the top margin instead of adding to it. Example: with a 24px status bar,
            // density 3 and marginTopDp 10, it becomes 24 + 30 = 54px.
            lp.topMargin = StatusBarUtil.getStatusBarHeight(mActivity) + ConvertUtils.dp2px(marginTopDp);
            v.setLayoutParams(lp);
        } else if (v.getLayoutParams()  instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            lp.topMargin = StatusBarUtil.getStatusBarHeight(mActivity) + ConvertUtils.dp2px(marginTopDp);
            v.setLayoutParams(lp);
        } else if (v.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            lp.topMargin = StatusBarUtil.getStatusBarHeight(mActivity) + ConvertUtils.dp2px(marginTopDp);
            v.setLayoutParams(lp);
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // EB_LOGIN_SUCCESS must match exactly, but the refresh case uses endsWith, so any event
        // text ending in EB_REFRESH_USER also runs loginRefreshView.
        if (event.equals("EB_LOGIN_SUCCESS") || event.endsWith("EB_REFRESH_USER")) {
            if (mApplication == null) {
                mApplication = (AppApplication) mActivity.getApplication();
            }
            loginRefreshView();
        } else if (event.equals("LOGOUT_SUCCESS")) {
            logoutRefreshView();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 带左右两个按钮的弹窗
     *
     * @param title   标题
     * @param msg     内容
     * @param left_txt    左侧按钮内容
     * @param right_txt   右侧按钮内容
     * @param listener  回调
     */
    public void showTwoDialog(String title, String msg,String left_txt,String right_txt, QuickActivity.IDialogListener listener){
        // The boolean argument is !TextUtils.isEmpty(title), which is false for a null or empty
        // title.
        showTwoBtnDialog(title, msg, left_txt, right_txt,
                R.color.black, R.color.colorTheme, 0, 0,
                R.color.black, R.color.gray_98, !TextUtils.isEmpty(title), listener,null);
    }


    protected void openActivity(Class<?> pClass) {
        // The overload it calls repeats the isFinishing check. A finishing activity starts nothing
        // and gives no error.
        if (!isFinishing()) {
            openActivity(pClass, null);
        }
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        if (!isFinishing()) {
            Intent intent = new Intent(this, pClass);
            // setFlags replaces all flags with SINGLE_TOP, so an instance of the target already at
            // the top is reused instead of stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
        }
    }

    protected void openActivityForResult(Class<?> pClass, int requestCode) {
        if (!isFinishing()) {
            openActivityForResult(pClass, null, requestCode);
        }
    }

    protected void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        if (!isFinishing()) {
            Intent intent = new Intent(this, pClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            // The result comes back through onActivityResult with the same requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    protected void openActivity(String action) {
        if (!isFinishing()) {
            openActivity(action, null);
        }
    }

    protected void openActivity(String action, Bundle pBundle) {
        if (!isFinishing()) {
            // Implicit intent by action string. If no activity handles the action, startActivity
            // throws ActivityNotFoundException.
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
        }
    }
}
