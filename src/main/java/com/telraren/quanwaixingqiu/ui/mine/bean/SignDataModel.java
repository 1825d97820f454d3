package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * Sign-in page data from /signIn/getSignData: status has one entry per day of the cycle
 * (1 today not yet signed, 2 signed), toDayNum is today's day number (from 1).
 */
public class SignDataModel {
    private int continuousNum;
    private int reward;
    private int toDayNum;
    private List<Integer> status;

    public int getContinuousNum() {
        return continuousNum;
    }

    public int getReward() {
        return reward;
    }

    public int getToDayNum() {
        return toDayNum;
    }

    public List<Integer> getStatus() {
        return status;
    }
}
