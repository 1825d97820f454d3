/*
 * Process-wide singleton that holds chat state: VIP flag, matching flag, the two open flags, an
 * audio duration and whether messages may be sent. getChatNum and changeChatHeart each post a user
 * id and, on success, recompute canSendMessage from the returned counts with the same rule. A
 * failed request leaves the previous value in place. canSendMessage starts true and changes only
 * when a response arrives, so a read made before the request completes returns the earlier value.
 */
package com.tencent.qcloud.tuicore.util;

import android.app.Activity;
import android.util.Log;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.ChatNumData;

public class ChatVipUtil {
    private static ChatVipUtil mInstance;
    /**
     * Stays true until a server response with data says otherwise.
     */
    private boolean canSendMessage = true;
    private boolean isMatching;
    public boolean chatMineOpen;
    public boolean chatTaOpen;
    public int audioTime;

    private boolean isVip = false;

    private ChatVipUtil() {

    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static ChatVipUtil getInstance() {
        if (mInstance == null) {
            synchronized (ChatVipUtil.class) {
                if (mInstance == null) {
                    mInstance = new ChatVipUtil();
                }
            }
        }
        return mInstance;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean canSendMessage() {
        return canSendMessage;
    }

    public boolean memberMatching() {
        return isMatching;
    }

    public void setMatching(boolean mathing) {
        isMatching = mathing;
    }

    public int getAudioTime() {
        // Returns the stored value divided by 1000 with integer truncation: 65500 gives 65 and 999
        // gives 0.
        return audioTime / 1000;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public boolean isChatOpen() {
        // True only when both sides' flags are set.
        return chatMineOpen && chatTaOpen;
    }

    //	我是否关心
    public boolean isChatMineOpen() {
        return chatMineOpen;
    }

    public void setChatMineOpen(boolean chatMineOpen) {
        this.chatMineOpen = chatMineOpen;
        // Each call logs the new value at error level under the tag "api2".
        Log.e("api2", "chatMineOpen:" + chatMineOpen);
    }

    //	是否关心我
    public boolean isChatTaOpen() {
        return chatTaOpen;
    }

    public void setChatTaOpen(boolean chatTaOpen) {
        this.chatTaOpen = chatTaOpen;
        Log.e("api2", "chatTaOpen:" + chatTaOpen);
    }

    public void getChatNum(Activity activity, String userId) {
        ProRequest.get(activity).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/matching/queryChatData"))
                .addParam("userId", userId).build().postAsync(new ICallback<MyBaseResponse<ChatNumData>>() {
            @Override
            public void onSuccess(MyBaseResponse<ChatNumData> result) {
                if (result != null) {
                    if (result.data != null) {
                        // isVip is read when the response arrives, not when the request was sent.
                        // A VIP can always send. For a non-VIP, hisChatNum 1 allows sending
                        // whatever myChatNum is. With hisChatNum 0, myChatNum 2 still allows
                        // sending and myChatNum 3 blocks it.
                        if (!isVip) {
                            if (result.data.hisChatNum > 0) {
                                canSendMessage = true;
                            } else {
                                if (result.data.myChatNum >= 3) {
                                    canSendMessage = false;
                                } else {
                                    canSendMessage = true;
                                }
                            }
                        } else {
                            canSendMessage = true;
                        }
                    }
                }
            }

            @Override
            public void onFail(int what, String message) {

            }
        });
    }

    public void changeChatHeart(Activity activity, String userId) {
        // Posts the id as chatUserId and applies the same rule as getChatNum to the returned
        // counts.
        ProRequest.get(activity).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/chatTranscript/editChat"))
                .addParam("chatUserId", userId).build().postAsync(new ICallback<MyBaseResponse<ChatNumData>>() {
            @Override
            public void onSuccess(MyBaseResponse<ChatNumData> result) {
                if (result != null) {
                    if (result.data != null) {
                        if (!isVip) {
                            if (result.data.hisChatNum > 0) {
                                canSendMessage = true;
                            } else {
                                if (result.data.myChatNum >= 3) {
                                    canSendMessage = false;
                                } else {
                                    canSendMessage = true;
                                }
                            }
                        } else {
                            canSendMessage = true;
                        }
                    }
                }
            }

            @Override
            public void onFail(int what, String message) {

            }
        });
    }
}
