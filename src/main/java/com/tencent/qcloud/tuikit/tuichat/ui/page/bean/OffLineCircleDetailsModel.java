package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * The part of an offline circle's details (data of /circle/getCircleMaterial) the activity card uses.
 * isSection 1 limits the age range, isProportion 1 the numbers of men and women.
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
