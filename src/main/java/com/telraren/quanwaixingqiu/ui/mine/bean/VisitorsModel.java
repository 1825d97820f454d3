package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One row of the "我看过谁" visit list: num visits, createTimeStr the latest one.
 */
public class VisitorsModel {
    private String fromNickname;
    private String avatar;
    private int num;
    private String createTimeStr;

    public String getFromNickname() {
        return fromNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNum() {
        return num;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
