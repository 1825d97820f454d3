// Stand-in for Tencent's TUICalling component (com.tencent.liteav.trtccalling, not served): the process-wide
// calling object. There is no audio engine or call server here, so a call is only a state: call() starts
// one with the given users, hangup() ends it and tells the delegates on the main thread.
package com.tencent.liteav.trtccalling.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCalling {
    public static final int TYPE_AUDIO_CALL = 1;

    private static TRTCCalling instance;
    private final Context app;
    private final List<TRTCCallingDelegate> delegates = new CopyOnWriteArrayList<>();
    private final List<String> callees = new ArrayList<>();

    private TRTCCalling(Context app) {
        this.app = app;
    }

    /** One per application (a new application, as each Robolectric test makes, gets a new one). */
    public static synchronized TRTCCalling sharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new TRTCCalling(app);
        return instance;
    }

    public void addDelegate(TRTCCallingDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) delegates.add(delegate);
    }

    public synchronized void call(String userId, int type) {
        if (!callees.contains(userId)) callees.add(userId);
    }

    public synchronized boolean isInCall() {
        return !callees.isEmpty();
    }

    /** Ends the current call, if any. */
    public synchronized void hangup() {
        if (callees.isEmpty()) return;
        callees.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TRTCCallingDelegate d : delegates) d.onCallEnd();
        });
    }
}
