package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: close the matching screen.
 */
public class CloseMatchingEvent {
}
