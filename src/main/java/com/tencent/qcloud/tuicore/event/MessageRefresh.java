package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: the conversation list needs a refresh (a message was sent or received).
 */
public class MessageRefresh {
}
