/*
 * Caches a circle's activity figures from the server in one shared instance: the confirmed-user
 * count, the joined-user count and the fee. getPayGoldInfo fetches them asynchronously, stores
 * them in the fields and then refreshes the chat's message list, so rows can read the new values
 * through the getters. Until a fetch succeeds, the getters return 0.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.PayGoldInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class CircleActiveUtil {

    /**
     * Lazily created single instance. Its fields are overwritten by every successful fetch,
     * whichever circle the fetch was for.
     */
    private static CircleActiveUtil mInstance;
    private int mMaxNum;
    private int curNum;
    private double mGold;

    private CircleActiveUtil() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static CircleActiveUtil getInstance() {
        if (mInstance == null) {
            synchronized (CircleActiveUtil.class) {
                if (mInstance == null) {
                    mInstance = new CircleActiveUtil();
                }
            }
        }
        return mInstance;
    }

    public int getCurNum() {
        return curNum;
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    public double getActiveGold() {
        return mGold;
    }

    /**
     * A null response or null data, or any failure, leaves the previous values in place and skips
     * the refresh.
     */
    public void getPayGoldInfo(Activity activity, String groupId, ChatView chatView) {
        ProRequest.get(activity).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circleActivity/getCollectGoldInfo")).addParam("circleId", groupId)
                .build().getAsync(new ICallback<MyBaseResponse<PayGoldInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<PayGoldInfo> data) {
                        if (data != null && data.data != null) {
                            PayGoldInfo activeBean = data.data;
                            curNum = activeBean.confirmUserNum;
                            mMaxNum = activeBean.joinUserNum;
                            mGold = activeBean.registeryFee;
                            // The refresh runs after all three fields are assigned, so rows
                            // redrawn by it read the new numbers.
                            if (chatView != null)
                                chatView.getMessageLayout().refreshMessageList();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }
}
