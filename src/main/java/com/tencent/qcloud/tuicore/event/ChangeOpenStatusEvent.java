/*
 * Holds a single user ID, set once in the constructor.
 */
package com.tencent.qcloud.tuicore.event;

public class ChangeOpenStatusEvent {
    public String userId;

    public ChangeOpenStatusEvent(String userId) {
        this.userId = userId;
    }
}
