/*
 * Runs a one-to-one voice call screen. The constructor inflates the layout, wires the buttons and
 * draws an empty state. onAttachedToWindow does the call work: it registers the shared end
 * delegate, either resumes the timer or places the call, and starts the tick. mTimeCount is read
 * by the tick, by the minimize button and by getTimeCount. setFloating has an effect only when it
 * is called before the view is attached. setUserData and changeTaOpenStatus both redraw the other
 * user's section through drawTaUser.
 */
package com.tencent.liteav.trtccalling.ui.audiocall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telraren.base.QuickApplication;
import com.tencent.liteav.trtccalling.R;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.tencent.liteav.trtccalling.model.TRTCCallingDelegate;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuicore.event.CallingEndEvent;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Matched voice call screen: the other's avatar, nickname and details (only city and age until they
 * reveal themselves), one's own avatar and "公开身份" button (in matched calls), the call timer,
 * minimize and hang up. The caller starts the call on entry; coming back from the floating window
 * (setFloating(true)) it does not, and the timer goes on from the time ChatVipUtil kept. Minimizing
 * hands the elapsed time to the floating window (QuickApplication.setCallStartTime), then finishes.
 * Hanging up or the call ending posts CallingEndEvent.
 */
public class MatchingCallAudioView extends FrameLayout {

    /** Tells the screens when the call ends (hung up here or in the floating window); registered once. */
    private static final TRTCCallingDelegate CALL_END = new TRTCCallingDelegate() {
        @Override
        public void onCallEnd() {
            EventBus.getDefault().post(new CallingEndEvent());
        }
    };

    private final TUICalling.Role mRole;
    private final String mPeerId;
    private final ImageView ivTaAvatar;
    private final TextView tvTaName;
    private final TextView tvTaInfo;
    private final TextView tvTaStatus;
    private final TextView tvTime;
    private final ImageView ivMineAvatar;
    private final TextView tvMineOpen;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Adds a second, redraws, then reposts itself 1000 ms later, so it runs until its callbacks
     * are removed.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            showTime();
            mHandler.postDelayed(this, 1000);
        }
    };
    private boolean isFloating;
    private boolean isTaOpen;
    private boolean isMineOpen;
    private int mTimeCount;
    private QwUserInfo mTaUser;
    private boolean showTaDetail;

    public MatchingCallAudioView(Context context, TUICalling.Role role, String[] userIds, String sponsorId,
                                 String groupId, boolean isFromGroup, boolean isMatching) {
        super(context);
        this.mRole = role;
        // The peer is the first of userIds, or sponsorId when the array is null or empty.
        this.mPeerId = userIds != null && userIds.length > 0 ? userIds[0] : sponsorId;
        LayoutInflater.from(context).inflate(R.layout.matching_call_audio_view, this, true);
        ivTaAvatar = findViewById(R.id.call_ta_avatar);
        tvTaName = findViewById(R.id.call_ta_name);
        tvTaInfo = findViewById(R.id.call_ta_info);
        tvTaStatus = findViewById(R.id.call_ta_status);
        tvTime = findViewById(R.id.call_time);
        ivMineAvatar = findViewById(R.id.call_mine_avatar);
        tvMineOpen = findViewById(R.id.call_mine_open);
        // The reveal button shows only in matched calls.
        tvMineOpen.setVisibility(isMatching ? VISIBLE : GONE);
        tvMineOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps after revealing do nothing; changeMineOpenStatus also disables the button.
                if (!isMineOpen) {
                    ChatVipUtil.getInstance().setChatMineOpen(true);
                    changeMineOpenStatus(true);
                }
            }
        });
        // Minimizing passes the time in milliseconds, never less than 1000: at 0 s it passes 1000,
        // at 75 s 75000.
        findViewById(R.id.call_float).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call goes on; the floating window keeps the time
                QuickApplication.get().setCallStartTime(Math.max(mTimeCount, 1) * 1000);
                // Here finish only stops the tick; the call itself is not ended.
                finish();
            }
        });
        findViewById(R.id.call_hangup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hangup();
            }
        });
        // Draws 00:00, the default avatar and the "not revealed" status before any user data
        // arrives.
        showTime();
        drawTaUser();
    }

    public void setFloating(boolean floating) {
        isFloating = floating;
    }

    /** Seconds in the call so far. */
    public int getTimeCount() {
        return mTimeCount;
    }

    public void changeMineOpenStatus(boolean open) {
        isMineOpen = open;
        tvMineOpen.setText(open ? "已公开" : "公开身份");
        // Once revealed, the button stays disabled; this view offers no way back.
        tvMineOpen.setEnabled(!open);
    }

    public void changeTaOpenStatus(boolean open) {
        isTaOpen = open;
        drawTaUser();
    }

    /** The other's details; with showDetail the occupation and other detail lines show. */
    public void setUserData(QwUserInfo user, boolean showDetail) {
        mTaUser = user;
        showTaDetail = showDetail;
        drawTaUser();
    }

    public void setMineUserData(QwUserInfo user) {
        // A null user leaves the current avatar as it is.
        if (user == null) return;
        loadAvatar(ivMineAvatar, user.avatar);
    }

    /** Ends the screen; the host Activity overrides it to close along. */
    public void finish() {
        // Stops the timer only; closing the screen is left to an override.
        mHandler.removeCallbacks(mTick);
    }

    private void hangup() {
        TRTCCalling calling = TRTCCalling.sharedInstance(getContext());
        // With no call running, the end event is fired directly, so listeners still get
        // CallingEndEvent.
        if (calling.isInCall()) {
            calling.hangup();
        } else {
            CALL_END.onCallEnd();
        }
        finish();
    }

    private void drawTaUser() {
        tvTaStatus.setText(isTaOpen ? "对方已公开身份" : "对方未公开身份");
        // Without user data, only the status and avatar change; name and info keep their earlier
        // text.
        if (mTaUser == null) {
            ivTaAvatar.setImageResource(R.drawable.default_user_icon);
            return;
        }
        if (isTaOpen) {
            tvTaName.setText(mTaUser.nickname);
            loadAvatar(ivTaAvatar, mTaUser.avatar);
        } else {
            // Until the other reveals, name and avatar are hidden, but city and age below still
            // show.
            tvTaName.setText("神秘人");
            ivTaAvatar.setImageResource(R.drawable.default_user_icon);
        }
        // City 杭州 and age 25 give "杭州 • 25"; with an occupation shown, "杭州 • 25 • 设计师".
        String info = mTaUser.city + " • " + mTaUser.userAge;
        // Occupation needs both a revealed identity and showDetail.
        if (isTaOpen && showTaDetail && !TextUtils.isEmpty(mTaUser.occupationName)) {
            info += " • " + mTaUser.occupationName;
        }
        tvTaInfo.setText(info);
    }

    private void loadAvatar(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(R.drawable.default_user_icon);
        } else {
            // The stored path is turned into a full URL by TimAppConfig, with the default icon
            // shown while loading.
            Glide.with(view).load(TimAppConfig.getImageUrl(path)).placeholder(R.drawable.default_user_icon).into(view);
        }
    }

    private void showTime() {
        // Minutes are not capped at 59: 125 s shows 02:05 and 3725 s shows 62:05.
        tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d", mTimeCount / 60, mTimeCount % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TRTCCalling calling = TRTCCalling.sharedInstance(getContext());
        calling.addDelegate(CALL_END);
        // On return from the floating window, no call is placed; the seconds come from ChatVipUtil
        // and the stored start time is reset to 0. Otherwise only the caller dials, and only with
        // a peer id; the callee just starts its timer.
        if (isFloating) {
            mTimeCount = ChatVipUtil.getInstance().getAudioTime();
            QuickApplication.get().setCallStartTime(0);
        } else if (mRole == TUICalling.Role.CALL && !TextUtils.isEmpty(mPeerId)) {
            calling.call(mPeerId, TRTCCalling.TYPE_AUDIO_CALL);
        }
        showTime();
        // Removing first keeps a second attach from running two ticks and counting at double
        // speed.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tick stops while detached and restarts on the next attach.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
