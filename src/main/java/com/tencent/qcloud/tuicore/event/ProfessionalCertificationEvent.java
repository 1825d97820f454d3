package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: the occupation certification status changed.
 */
public class ProfessionalCertificationEvent {
}
