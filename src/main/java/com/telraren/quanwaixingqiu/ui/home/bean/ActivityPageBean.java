package com.telraren.quanwaixingqiu.ui.home.bean;

/**
 * One activity mission from /mission/queryMissionList. compNum and finish are merged in from the
 * user's progress list; srcId is the icon the screen picks by sort.
 */
public class ActivityPageBean {
    private String id;
    private String missionName;
    private int sort;
    private int times;
    private int activityNum;
    private int compNum;
    private boolean finish;
    private int srcId;

    public String getId() {
        return id;
    }

    public String getMissionName() {
        return missionName;
    }

    public int getSort() {
        return sort;
    }

    public int getTimes() {
        return times;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public int getCompNum() {
        return compNum;
    }

    public void setCompNum(int compNum) {
        this.compNum = compNum;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public int getSrcId() {
        return srcId;
    }

    public void setSrcId(int srcId) {
        this.srcId = srcId;
    }
}
