/*
 * Holds three int counters behind plain getters and setters; each starts at 0 and is stored
 * exactly as set, with no range or sign checks.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

public class FocusModel {
    private int attentionMeNum;
    private int eachAttentionNum;
    private int myAttentionNum;

    public int getAttentionMeNum() {
        return attentionMeNum;
    }

    public void setAttentionMeNum(int attentionMeNum) {
        this.attentionMeNum = attentionMeNum;
    }

    public int getEachAttentionNum() {
        return eachAttentionNum;
    }

    public void setEachAttentionNum(int eachAttentionNum) {
        this.eachAttentionNum = eachAttentionNum;
    }

    public int getMyAttentionNum() {
        return myAttentionNum;
    }

    public void setMyAttentionNum(int myAttentionNum) {
        this.myAttentionNum = myAttentionNum;
    }
}
