/*
 * A static facade over TUILogin and TUICore. It forwards initialisation, login, logout and
 * app-context calls, and opens chat screens by route name. It builds parameter maps for the
 * calling service's "startCall" and "call" actions. It also keeps one app-wide chat event listener
 * in a static field.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.OnChatEventListener;

import java.util.HashMap;
import java.util.Map;

public class TUIUtils {
    public static final String TAG = TUIUtils.class.getSimpleName();

    /**
     * Single static slot; each set replaces the previous listener, and readers must handle null
     * before one is set.
     */
    public static OnChatEventListener mListener;

    /**
     * SDK初始化
     *
     * @param context
     * @param appid
     * @param config
     * @param listener
     */
    public static void init(Context context, final int appid,
                            V2TIMSDKConfig config, V2TIMSDKListener listener) {
        TUILogin.init(context, appid, config, listener);
    }

    /**
     * SDK反初始化
     */
    public static void unInit() {
        TUILogin.unInit();
    }

    /**
     * SDK获取context
     */
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /**
     * SDK登录
     *
     * @param userId
     * @param userSig
     * @param callback
     */
    public static void login(String userId, String userSig, final V2TIMCallback callback) {
        // Wrapping the callback lets callers pass null to login without a null check inside
        // TUILogin's callback path.
        TUILogin.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * SDK注销登录
     *
     * @param callback
     */
    public static void logout(V2TIMCallback callback) {
        TUILogin.logout(callback);
    }

    /**
     * 启动页面
     *
     * @param activityName     路由的Activity的名字
     * @param param            参数
     */
    public static void startActivity(String activityName, Bundle param) {
        TUICore.startActivity(activityName, param);
    }

    /**
     * 启动聊天页面
     * @param chatId
     * @param chatName
     * @param chatType
     */
    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        // Type 1 opens the one-to-one chat route and 2 the group route; any other type builds the
        // bundle but starts nothing.
        if (chatType == 1) {
            TUIUtils.startActivity("TUIC2CChatActivity", bundle);
        } else if (chatType == 2) {
            TUIUtils.startActivity("TUIGroupChatActivity", bundle);
        }
    }


    public static void startCall(String sender, String extraData) {
        // The service receives the sender and the extra data as an opaque string under
        // "call_model_data".
        Map<String, Object> param = new HashMap<>();
        param.put("sender", sender);
        param.put("call_model_data", extraData);
        TUICore.callService("TUICallingService", "startCall", param);
    }

    public static void callSomeone(String id, String type) {
        Map<String, Object> param = new HashMap<>();
        // Always a single-callee call: a one-element id array with an empty groupId, and the type
        // passed through unchanged.
        param.put("userIDs", new String[]{id});
        param.put("type", type);
        param.put("groupId", "");
        TUICore.callService("TUICallingService", "call", param);
    }

    /**
     * 头像点击监听
     *
     * @param listener
     */
    public static void setOnUserIconClickListener(OnChatEventListener listener) {
        mListener = listener;
    }

}
