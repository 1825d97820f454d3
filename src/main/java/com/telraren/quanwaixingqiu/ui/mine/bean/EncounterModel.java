package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One visitor of the user ("谁看过我"): num visits, laterData the latest one.
 */
public class EncounterModel {
    private String nickname;
    private String avatar;
    private int num;
    private int postNum;
    private String laterData;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNum() {
        return num;
    }

    public int getPostNum() {
        return postNum;
    }

    public String getLaterData() {
        return laterData;
    }
}
