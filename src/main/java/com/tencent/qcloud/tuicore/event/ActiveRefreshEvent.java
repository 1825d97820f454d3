package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: an activity sign-up changed; type 1 is a successful sign-up.
 */
public class ActiveRefreshEvent {
    public int type;

    public ActiveRefreshEvent(int type) {
        this.type = type;
    }
}
