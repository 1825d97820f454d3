package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 退出圈子。
 */
public class GroupQuitEvent {
}
