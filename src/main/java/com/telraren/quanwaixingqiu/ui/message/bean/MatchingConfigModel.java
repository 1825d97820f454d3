/*
 * Holds matching settings in private fields behind plain getter and setter pairs, with no
 * validation or derived values. Every field ending in MatchGold is a String, while the counts and
 * gold are ints. A caller must parse those strings before doing arithmetic or comparing them with
 * gold, and be ready for null or non-numeric text.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

public class MatchingConfigModel {

    /**
     * Stored as text, unlike gold, so it must be parsed before use as a number.
     */
    private String defaultMatchGold;
    private int generalMatchNum;
    private int generalOnMatchNum;
    /**
     * Plain int, so it can be compared directly, unlike the String MatchGold fields.
     */
    private int gold;
    private String liveMatchGold;
    private String occupaMatchGold;
    private String positionMatchGold;
    private int voiceMatchNum;
    private int voiceOnMatchNum;

    public String getLiveMatchGold() {
        return liveMatchGold;
    }

    public void setLiveMatchGold(String liveMatchGold) {
        this.liveMatchGold = liveMatchGold;
    }

    public String getDefaultMatchGold() {
        return defaultMatchGold;
    }

    public void setDefaultMatchGold(String defaultMatchGold) {
        this.defaultMatchGold = defaultMatchGold;
    }

    public int getGeneralMatchNum() {
        return generalMatchNum;
    }

    public void setGeneralMatchNum(int generalMatchNum) {
        this.generalMatchNum = generalMatchNum;
    }

    public int getGeneralOnMatchNum() {
        return generalOnMatchNum;
    }

    public void setGeneralOnMatchNum(int generalOnMatchNum) {
        this.generalOnMatchNum = generalOnMatchNum;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getOccupaMatchGold() {
        return occupaMatchGold;
    }

    public void setOccupaMatchGold(String occupaMatchGold) {
        this.occupaMatchGold = occupaMatchGold;
    }

    public String getPositionMatchGold() {
        return positionMatchGold;
    }

    public void setPositionMatchGold(String positionMatchGold) {
        this.positionMatchGold = positionMatchGold;
    }

    public int getVoiceMatchNum() {
        return voiceMatchNum;
    }

    public void setVoiceMatchNum(int voiceMatchNum) {
        this.voiceMatchNum = voiceMatchNum;
    }

    public int getVoiceOnMatchNum() {
        return voiceOnMatchNum;
    }

    public void setVoiceOnMatchNum(int voiceOnMatchNum) {
        this.voiceOnMatchNum = voiceOnMatchNum;
    }
}
