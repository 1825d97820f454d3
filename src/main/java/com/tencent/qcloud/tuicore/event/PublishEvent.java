package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 发布了动态。
 */
public class PublishEvent {
}
