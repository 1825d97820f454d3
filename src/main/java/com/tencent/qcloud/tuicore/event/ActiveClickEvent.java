/*
 * Holds gold, invite and status values for one event, plus a message id. The three-argument
 * constructor leaves msgId null.
 */
package com.tencent.qcloud.tuicore.event;

public class ActiveClickEvent {
    public String gold;
    public String invite;
    public int status;
    public String msgId;

    public ActiveClickEvent(String gold, String invite, int status) {
        this.gold = gold;
        this.invite = invite;
        this.status = status;
    }

    public ActiveClickEvent(String gold, String invite, int status, String msgId) {
        this.gold = gold;
        this.invite = invite;
        this.status = status;
        this.msgId = msgId;
    }
}
