/*
 * Plain holder for the user's membership data: nickname, avatar, the isVip flag, a membership
 * period given by beginTime, endTime and period, and the list of plans. Nothing in the class
 * assigns its fields, so it holds only what deserialization fills in.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * The user's membership from /userMember/getUserMemberInfo, with the plans on sale.
 * isVip 1 means a current member.
 */
public class UserMemberInfoModel {
    private String nickname;
    private String avatar;
    private int isVip;
    private String beginTime;
    private String endTime;
    private int period;
    /**
     * Stays null when the response has no plan list, so check it before iterating.
     */
    private List<BecomeAVIPBean> memberMenuList;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPeriod() {
        return period;
    }

    public List<BecomeAVIPBean> getMemberMenuList() {
        return memberMenuList;
    }
}
