package com.tencent.qcloud.tuicore.interfaces;

/**
 * 聊天界面事件回调: 点击消息头像时传入该用户 id。
 */
public interface OnChatEventListener {
    void onUserIconClick(String userId);
}
