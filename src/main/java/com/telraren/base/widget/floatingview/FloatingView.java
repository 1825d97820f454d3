package com.telraren.base.widget.floatingview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telraren.base.widget.calendar.base.TimeUtil1;
import com.telraren.quanwaixingqiu.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 语音通话缩小后的悬浮窗: add 开始计时并显示, attach/detach 随界面挂到当前 Activity 的内容区, remove 结束。
 * 悬浮窗上的"挂断"发出 EventBus 字符串 "Float_Call_Hangup"。
 */
public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateTime();
            mHandler.postDelayed(this, 1000);
        }
    };

    private FloatingMagnetView mMagnetView;
    private TextView mTvTime;
    private TextView mTvStatus;
    private WeakReference<Activity> mActivity;
    private WeakReference<FrameLayout> mContainer;
    private MagnetViewListener mListener;
    private boolean mShowing;
    private boolean mAudioOpen;
    /** 悬浮开始时通话已进行的毫秒数 */
    private int mStartTime;
    private long mBaseRealtime;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** 显示悬浮窗, 计时从 startTime(毫秒)继续; 已显示时不重置 */
    public FloatingView add(int startTime) {
        if (!mShowing) {
            mShowing = true;
            mStartTime = startTime;
            mBaseRealtime = SystemClock.elapsedRealtime();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
        ensureView();
        return this;
    }

    public FloatingView remove() {
        mShowing = false;
        mHandler.removeCallbacks(mTick);
        if (mMagnetView != null) {
            FloatingMagnetView view = mMagnetView;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mMagnetView = null;
            mTvTime = null;
            mTvStatus = null;
            view.onRemove();
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout container = activity.getWindow() == null ? null
                : (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mActivity = new WeakReference<>(activity);
        mContainer = container == null ? null : new WeakReference<>(container);
        ensureView();
        return this;
    }

    /** 新界面 onStart 先于旧界面 onStop, 只有仍挂在这个界面上时才移走 */
    public FloatingView detach(Activity activity) {
        if (mActivity == null || mActivity.get() != activity) {
            return this;
        }
        FrameLayout container = mContainer == null ? null : mContainer.get();
        if (container != null && mMagnetView != null && mMagnetView.getParent() == container) {
            container.removeView(mMagnetView);
        }
        mActivity = null;
        mContainer = null;
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        mListener = listener;
        if (mMagnetView != null) {
            mMagnetView.setMagnetViewListener(listener);
        }
        return this;
    }

    /** 双方是否都已公开 */
    public FloatingView isAudioOpen(boolean open) {
        mAudioOpen = open;
        if (mTvStatus != null) {
            mTvStatus.setText(open ? "已公开" : "未公开");
        }
        return this;
    }

    /** 当前通话时长(毫秒), 没有悬浮通话时为 0 */
    public int getViewTime() {
        if (!mShowing) {
            return 0;
        }
        return mStartTime + (int) (SystemClock.elapsedRealtime() - mBaseRealtime);
    }

    public FloatingMagnetView getView() {
        return mMagnetView;
    }

    private void ensureView() {
        FrameLayout container = mContainer == null ? null : mContainer.get();
        if (!mShowing || container == null) {
            return;
        }
        if (mMagnetView == null) {
            Context context = container.getContext().getApplicationContext();
            mMagnetView = new FloatingMagnetView(context);
            LayoutInflater.from(context).inflate(R.layout.floating_view, mMagnetView, true);
            mTvTime = mMagnetView.findViewById(R.id.tv_floating_time);
            mTvStatus = mMagnetView.findViewById(R.id.tv_floating_status);
            // 挂断: BaseActivity 收到后挂断通话, 通话结束时移除悬浮窗
            mMagnetView.findViewById(R.id.tv_floating_hangup).setOnClickListener(
                    v -> EventBus.getDefault().post("Float_Call_Hangup"));
            mMagnetView.setMagnetViewListener(mListener);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.END;
            float density = context.getResources().getDisplayMetrics().density;
            lp.topMargin = (int) (150 * density);
            lp.rightMargin = (int) (13 * density);
            mMagnetView.setLayoutParams(lp);
            isAudioOpen(mAudioOpen);
            updateTime();
        }
        if (mMagnetView.getParent() != container) {
            if (mMagnetView.getParent() != null) {
                ((ViewGroup) mMagnetView.getParent()).removeView(mMagnetView);
            }
            container.addView(mMagnetView);
        }
    }

    private void updateTime() {
        if (mTvTime != null) {
            mTvTime.setText(TimeUtil1.getTime(getViewTime()));
        }
    }
}
