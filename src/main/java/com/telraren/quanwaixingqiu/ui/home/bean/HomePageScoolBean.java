/*
 * Holds one circle record, with its owner fields, counts and flags, as private fields behind one
 * get/set pair per field. It implements Serializable, so instances can go through Java object
 * serialization. Getters return stored values unchanged and setters overwrite them with no checks
 * or links between fields, so callers must keep any consistency themselves.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding,
 * removing or retyping members then makes instances serialized earlier fail to deserialize with
 * InvalidClassException.
 */
public class HomePageScoolBean implements Serializable {

    /**
     * Only the implicit no-argument constructor exists, so a fresh instance has ints at 0 and
     * Strings at null.
     */
    private String id;
    private String userId;
    private int type;
    private String circleName;
    private int isClose;
    private int isShowHomepage;
    private int isRegisteryFee;
    /**
     * registeryFee and isRegisteryFee are independent ints: setting the amount does not set the
     * flag, and a flag of 0 keeps whatever amount was stored.
     */
    private int registeryFee;
    private String city;
    private String address;
    private String notice;
    private String synopsis;
    private String circleAvatar;
    private String createTime;
    /**
     * circleCategoryId and circleCategoryName are stored separately and are not kept matching; the
     * same holds for circleThemeId and circleThemeName.
     */
    private String circleCategoryId;
    private String avatar;
    private String nickname;
    private String circleCategoryName;
    private String circleThemeId;
    private String circleThemeName;
    /**
     * peopleNum, onlinePeopleNum and peopleStint are not related to each other by this class, and
     * no accessor compares them. For example, peopleNum 120 can sit beside peopleStint 100.
     */
    private int peopleNum;
    /**
     * activityTime and createTime are plain Strings and are not parsed or checked for format here.
     */
    private String activityTime;
    /**
     * attentionFlag and the is* fields are ints, so any value can be stored; the reading code
     * decides what counts as set.
     */
    private int attentionFlag;
    private int onlinePeopleNum;
    private int peopleStint;
    private int isProhibitJoin;

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCircleAvatar() {
        return circleAvatar;
    }

    public void setCircleAvatar(String circleAvatar) {
        this.circleAvatar = circleAvatar;
    }

    public String getCircleCategoryId() {
        return circleCategoryId;
    }

    public void setCircleCategoryId(String circleCategoryId) {
        this.circleCategoryId = circleCategoryId;
    }

    public String getCircleCategoryName() {
        return circleCategoryName;
    }

    public void setCircleCategoryName(String circleCategoryName) {
        this.circleCategoryName = circleCategoryName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleThemeId() {
        return circleThemeId;
    }

    public void setCircleThemeId(String circleThemeId) {
        this.circleThemeId = circleThemeId;
    }

    public String getCircleThemeName() {
        return circleThemeName;
    }

    public void setCircleThemeName(String circleThemeName) {
        this.circleThemeName = circleThemeName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public int getIsProhibitJoin() {
        return isProhibitJoin;
    }

    public void setIsProhibitJoin(int isProhibitJoin) {
        this.isProhibitJoin = isProhibitJoin;
    }

    public int getIsRegisteryFee() {
        return isRegisteryFee;
    }

    public void setIsRegisteryFee(int isRegisteryFee) {
        this.isRegisteryFee = isRegisteryFee;
    }

    public int getIsShowHomepage() {
        return isShowHomepage;
    }

    public void setIsShowHomepage(int isShowHomepage) {
        this.isShowHomepage = isShowHomepage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getOnlinePeopleNum() {
        return onlinePeopleNum;
    }

    public void setOnlinePeopleNum(int onlinePeopleNum) {
        this.onlinePeopleNum = onlinePeopleNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getPeopleStint() {
        return peopleStint;
    }

    /**
     * Accepts any int, including 0 or a negative value, with no check against peopleNum or
     * onlinePeopleNum.
     */
    public void setPeopleStint(int peopleStint) {
        this.peopleStint = peopleStint;
    }

    public int getRegisteryFee() {
        return registeryFee;
    }

    /**
     * Storing the amount here does not change isRegisteryFee.
     */
    public void setRegisteryFee(int registeryFee) {
        this.registeryFee = registeryFee;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getType() {
        return type;
    }

    /**
     * type is stored as given; no set of allowed values is enforced.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Overwrites userId alone; avatar and nickname are set through their own setters and are not
     * updated to match.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
