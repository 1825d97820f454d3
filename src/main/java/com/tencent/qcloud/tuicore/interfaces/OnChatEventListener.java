package com.tencent.qcloud.tuicore.interfaces;

/**
 * Chat screen callbacks: tapping a message's avatar passes that user's id.
 */
public interface OnChatEventListener {
    void onUserIconClick(String userId);
}
