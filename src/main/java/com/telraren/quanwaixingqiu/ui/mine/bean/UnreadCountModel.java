package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * From /message/getUnreadCount: the number of unread messages.
 */
public class UnreadCountModel {
    private int count;

    public int getCount() {
        return count;
    }
}
