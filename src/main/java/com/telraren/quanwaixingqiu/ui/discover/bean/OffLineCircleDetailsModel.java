/*
 * Holds one offline circle's details as private fields, each with a getter and setter, unlike the
 * public-field beans in this package. It covers the circle fields of MyCircleBean and adds an
 * activity fee, an age range, sexMan and sexWoman values, attentionFlag, and the isBrowse,
 * isProportion and isSection fields. Accessors only store and return values: no setter validates,
 * converts or links fields, so flags, ranges and fees hold whatever was last set. It does not
 * implement Serializable, unlike CircleDetailsBean and MyCircleBean.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

/**
 * Every int field defaults to 0 and every String to null until its setter runs, so a fresh
 * instance reads as zero fees, zero age bounds and every flag field 0.
 */
public class OffLineCircleDetailsModel {
    /**
     * activityFee and registeryFee are ints, so only whole amounts fit; a fee of 12.5 must be
     * converted by the caller first, and a plain cast stores 12.
     */
    private int activityFee;
    private String activityTime;
    private String address;
    /**
     * ageMax and ageMin are independent fields; nothing requires ageMin to be at most ageMax.
     */
    private int ageMax;
    private int ageMin;
    private int attentionFlag;
    private String avatar;
    private String circleAvatar;
    private String circleCategoryId;
    private String circleCategoryName;
    private String circleName;
    private String circleThemeId;
    private String circleThemeName;
    private String city;
    private String createTime;
    private String id;
    /**
     * isBrowse, isProportion and isSection are ints named like the 0/1 flags in MyCircleBean, but
     * their setters accept any int, not only 0 or 1.
     */
    private int isBrowse;
    private int isClose;
    private int isProhibitJoin;
    private int isProportion;
    private int isRegisteryFee;
    private int isSection;
    private int isShowHomepage;
    private String nickname;
    private String notice;
    private int onlinePeopleNum;
    private int peopleNum;
    /**
     * peopleStint is not checked against peopleNum or onlinePeopleNum, so peopleNum can be set
     * above it.
     */
    private int peopleStint;
    private int registeryFee;
    private int sexMan;
    private int sexWoman;
    private String synopsis;
    private int type;
    private String userId;

    /**
     * The isBrowse accessors come before the others, out of field order; the order has no effect
     * on behavior.
     */
    public int getIsBrowse() {
        return isBrowse;
    }

    public void setIsBrowse(int isBrowse) {
        this.isBrowse = isBrowse;
    }

    public int getActivityFee() {
        return activityFee;
    }

    public void setActivityFee(int activityFee) {
        this.activityFee = activityFee;
    }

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

    public int getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    public int getAgeMin() {
        return ageMin;
    }

    /**
     * Stores ageMin as given; with ageMax 30, setting ageMin to 40 leaves the minimum above the
     * maximum with no error, so range checks belong to callers.
     */
    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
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

    public int getIsProportion() {
        return isProportion;
    }

    public void setIsProportion(int isProportion) {
        this.isProportion = isProportion;
    }

    public int getIsRegisteryFee() {
        return isRegisteryFee;
    }

    /**
     * Sets only the flag; registeryFee keeps its own value, so a flag of 0 with a nonzero fee, or
     * the reverse, can be stored and readers must check both fields.
     */
    public void setIsRegisteryFee(int isRegisteryFee) {
        this.isRegisteryFee = isRegisteryFee;
    }

    public int getIsSection() {
        return isSection;
    }

    public void setIsSection(int isSection) {
        this.isSection = isSection;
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

    public void setPeopleStint(int peopleStint) {
        this.peopleStint = peopleStint;
    }

    public int getRegisteryFee() {
        return registeryFee;
    }

    /**
     * Accepts any int, negatives included; nothing ties this value to isRegisteryFee.
     */
    public void setRegisteryFee(int registeryFee) {
        this.registeryFee = registeryFee;
    }

    public int getSexMan() {
        return sexMan;
    }

    /**
     * sexMan and sexWoman are set independently; no sum or ratio against peopleNum is enforced.
     */
    public void setSexMan(int sexMan) {
        this.sexMan = sexMan;
    }

    public int getSexWoman() {
        return sexWoman;
    }

    public void setSexWoman(int sexWoman) {
        this.sexWoman = sexWoman;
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

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
