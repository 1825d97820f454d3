package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: a voice call ended.
 */
public class CallingEndEvent {
}
