/*
 * Serializable holder of three int counts (hobbies, career, activity), each 0 until its setter
 * runs. Being Serializable lets it travel in an Intent or Bundle.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.io.Serializable;

public class ExamineManageBean implements Serializable {
    private int hobbiesNum;
    private int careerNum;
    private int activityNum;

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getCareerNum() {
        return careerNum;
    }

    public void setCareerNum(int careerNum) {
        this.careerNum = careerNum;
    }

    public int getHobbiesNum() {
        return hobbiesNum;
    }

    public void setHobbiesNum(int hobbiesNum) {
        this.hobbiesNum = hobbiesNum;
    }
}
