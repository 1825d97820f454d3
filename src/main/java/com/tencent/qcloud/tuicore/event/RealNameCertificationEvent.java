package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 实名认证状态变化。
 */
public class RealNameCertificationEvent {
}
