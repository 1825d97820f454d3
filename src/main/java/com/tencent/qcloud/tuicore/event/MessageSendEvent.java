package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 聊天页发出了一条消息。
 */
public class MessageSendEvent {
}
