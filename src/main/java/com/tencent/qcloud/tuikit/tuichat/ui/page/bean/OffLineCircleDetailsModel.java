package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * 线下圈子资料(/circle/getCircleMaterial 的 data)中活动卡片用到的部分。isSection 1 限年龄段, isProportion 1 限男女人数。
 */
public class OffLineCircleDetailsModel {
    private String circleThemeName;
    private String activityTime;
    private String city;
    private String address;
    private int registeryFee;
    private int isSection;
    private int ageMin;
    private int ageMax;
    private int isProportion;
    private int sexMan;
    private int sexWoman;

    public String getCircleThemeName() {
        return circleThemeName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getRegisteryFee() {
        return registeryFee;
    }

    public int getIsSection() {
        return isSection;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public int getAgeMax() {
        return ageMax;
    }

    public int getIsProportion() {
        return isProportion;
    }

    public int getSexMan() {
        return sexMan;
    }

    public int getSexWoman() {
        return sexWoman;
    }
}
