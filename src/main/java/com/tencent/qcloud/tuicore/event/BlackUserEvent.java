/*
 * Holds a user ID together with an integer type code.
 */
package com.tencent.qcloud.tuicore.event;

public class BlackUserEvent {
    public String userID;

    public int type;

    public BlackUserEvent(String userID, int type) {
        this.userID = userID;
        this.type = type;
    }
}
