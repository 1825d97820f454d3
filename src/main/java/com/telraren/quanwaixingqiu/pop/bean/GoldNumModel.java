package com.telraren.quanwaixingqiu.pop.bean;

/**
 * Invite-friend coin progress from /mission/goldNum: coins earned so far and the total on offer.
 */
public class GoldNumModel {
    private String completedNum;
    private String totalNum;

    public String getCompletedNum() {
        return completedNum;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
