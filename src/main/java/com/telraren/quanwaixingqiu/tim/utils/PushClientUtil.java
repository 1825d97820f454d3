package com.telraren.quanwaixingqiu.tim.utils;

import android.content.Context;

import com.example.framwork.BaseApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds push to the logged-in user: after IM login succeeds, push is prepared and bound with userId
 * as the alias; after IM logout it is unbound.
 */
public class PushClientUtil {
    private static final PushClientUtil INSTANCE = new PushClientUtil();
    /** Sequence number of alias operations, incremented each time */
    private int sequence;

    public static PushClientUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Prepares push: initializes it and gets this device's registration id (an existing one is
     * kept).
     */
    public void prepareThirdPushToken(String userId) {
        JPushInterface.init(context());
    }

    public synchronized void bindUserID(String userId) {
        JPushInterface.setAlias(context(), ++sequence, userId);
    }

    public synchronized void unBindUserID(String userId) {
        JPushInterface.deleteAlias(context(), ++sequence);
    }

    private static Context context() {
        return BaseApplication.get();
    }
}
