/*
 * Keeps a single process-wide floating call window that outlives screen changes. One instance
 * holds the view, and a main-thread handler ticks once a second to redraw the elapsed time from a
 * monotonic clock base. add marks the window as showing and records the start offset. attach
 * weakly records the current screen's content frame, and ensureView, called from both, builds the
 * view lazily and moves it into that frame. detach clears the frame only for the screen recorded,
 * while remove stops the tick and drops the view, so the next add inflates a fresh one.
 */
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
 * Floating window of a shrunk voice call. add starts the timer and shows it, attach/detach move it to
 * the current Activity's content area as screens change, and remove ends it. Its "挂断" button posts
 * the EventBus string "Float_Call_Hangup".
 */
public class FloatingView {

    /**
     * Eager singleton: all view and timer state lives in this one object, reached through get().
     */
    private static final FloatingView INSTANCE = new FloatingView();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Redraws and reschedules itself every second; the loop stops only via removeCallbacks, so it
     * keeps running while the view sits detached between screens.
     */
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
    /** Milliseconds the call had run when floating started. */
    private int mStartTime;
    /**
     * elapsedRealtime captured when showing began; the duration is mStartTime plus the time since
     * this base, so wall-clock changes do not affect it.
     */
    private long mBaseRealtime;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Shows the floating window, timing on from startTime (ms). Does not reset if already showing. */
    public FloatingView add(int startTime) {
        // Only the first add after a remove sets the base; for example, add(5000) followed by
        // add(0) keeps counting from 5000 ms.
        if (!mShowing) {
            mShowing = true;
            mStartTime = startTime;
            mBaseRealtime = SystemClock.elapsedRealtime();
            // Clears any pending tick before posting so that two loops never run at once.
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
        // Runs even when already showing, so an add after attach places the view; with no attached
        // frame it builds nothing yet.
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

    /** A new screen's onStart precedes the old one's onStop, so only detach if still on this screen. */
    public FloatingView detach(Activity activity) {
        // Going from screen A to screen B calls attach(B) before detach(A); A no longer matches
        // the recorded activity, so this returns early and the view stays in B.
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

    /** Whether both parties have gone public. */
    public FloatingView isAudioOpen(boolean open) {
        mAudioOpen = open;
        if (mTvStatus != null) {
            mTvStatus.setText(open ? "已公开" : "未公开");
        }
        return this;
    }

    /** Current call duration (ms); 0 when there is no floating call. */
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
            // The view is built with the application context because it moves between screens and
            // must not hold any one Activity.
            Context context = container.getContext().getApplicationContext();
            mMagnetView = new FloatingMagnetView(context);
            LayoutInflater.from(context).inflate(R.layout.floating_view, mMagnetView, true);
            mTvTime = mMagnetView.findViewById(R.id.tv_floating_time);
            mTvStatus = mMagnetView.findViewById(R.id.tv_floating_status);
            // Hang up: BaseActivity ends the call on receipt, and the window is removed when the call ends.
            mMagnetView.findViewById(R.id.tv_floating_hangup).setOnClickListener(
                    v -> EventBus.getDefault().post("Float_Call_Hangup"));
            mMagnetView.setMagnetViewListener(mListener);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Starts at the top-right corner, 150 dp down and 13 dp in, converted to pixels with
            // the screen density.
            lp.gravity = Gravity.TOP | Gravity.END;
            float density = context.getResources().getDisplayMetrics().density;
            lp.topMargin = (int) (150 * density);
            lp.rightMargin = (int) (13 * density);
            mMagnetView.setLayoutParams(lp);
            // Fills the new text views from the stored status and current duration so they are not
            // blank until the next tick.
            isAudioOpen(mAudioOpen);
            updateTime();
        }
        // Reparents only when needed, removing the view from its old frame first, since a view
        // that has a parent cannot be added to another.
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
