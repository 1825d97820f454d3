package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: a circle was left.
 */
public class GroupQuitEvent {
}
