package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 职业认证状态变化。
 */
public class ProfessionalCertificationEvent {
}
