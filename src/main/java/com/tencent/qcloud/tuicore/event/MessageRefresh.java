package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 会话列表需刷新(有消息收发)。
 */
public class MessageRefresh {
}
