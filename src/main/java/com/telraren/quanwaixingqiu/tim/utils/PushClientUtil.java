package com.telraren.quanwaixingqiu.tim.utils;

import android.content.Context;

import com.example.framwork.BaseApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送与登录用户的绑定: IM 登录成功后准备推送并以 userId 为别名绑定, 退出 IM 后解绑。
 */
public class PushClientUtil {
    private static final PushClientUtil INSTANCE = new PushClientUtil();
    /** 别名操作的序号, 每次加一 */
    private int sequence;

    public static PushClientUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 准备推送: 初始化推送, 取得本机的注册 id(已有则沿用)。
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
