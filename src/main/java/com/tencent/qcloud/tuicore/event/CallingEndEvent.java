package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 语音通话结束。
 */
public class CallingEndEvent {
}
