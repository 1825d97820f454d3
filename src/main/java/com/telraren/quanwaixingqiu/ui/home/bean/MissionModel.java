package com.telraren.quanwaixingqiu.ui.home.bean;

/**
 * The user's progress on one mission (by mission id), from /mission/queryMyMissionList.
 */
public class MissionModel {
    private String id;
    private int compNum;

    public String getId() {
        return id;
    }

    public int getCompNum() {
        return compNum;
    }
}
