package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 关闭匹配页。
 */
public class CloseMatchingEvent {
}
