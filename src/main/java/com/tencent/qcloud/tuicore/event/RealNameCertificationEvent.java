package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: the real-name verification status changed.
 */
public class RealNameCertificationEvent {
}
