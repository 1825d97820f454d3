package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: a post was published.
 */
public class PublishEvent {
}
