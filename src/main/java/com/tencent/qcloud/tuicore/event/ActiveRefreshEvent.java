package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 活动报名状态变化, type 1 为报名成功。
 */
public class ActiveRefreshEvent {
    public int type;

    public ActiveRefreshEvent(int type) {
        this.type = type;
    }
}
