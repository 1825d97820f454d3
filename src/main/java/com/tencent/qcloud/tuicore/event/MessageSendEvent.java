package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: the chat screen sent a message.
 */
public class MessageSendEvent {
}
