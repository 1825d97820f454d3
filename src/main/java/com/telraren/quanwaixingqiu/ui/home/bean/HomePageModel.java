/*
 * Carries one user's profile as private fields behind plain get/set pairs, one pair per field,
 * with no derived values, validation or rules between fields. Each getter returns the stored value
 * unchanged and each setter overwrites it, so the object is mutable and every holder of a
 * reference sees later writes. Unlike the neighbouring beans it does not implement Serializable,
 * so Java object serialization of an instance throws NotSerializableException.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every int at 0 and
 * every String at null until a setter runs.
 */
public class HomePageModel {

    /**
     * The String fields have no defaults, so callers that compare or display them must allow for
     * null.
     */
    private String id;
    /**
     * userNo is an int held apart from the String id, and nothing in this class keeps the two in
     * step.
     */
    private int userNo;
    private String nickname;
    private String avatar;
    private String mobile;
    private String birthday;
    private int sex;
    private String city;
    private String occupationName;
    private String hobbyIds;
    private String hobbyNames;
    private int onlineStatus;
    private String userSig;
    private int userType;
    private int seenNum;
    /**
     * addSeenNum is independent of seenNum: setting it does not add to seenNum, and no method here
     * sums the two.
     */
    private int addSeenNum;
    private int fansNum;
    private int followingNum;
    private int circleNum;
    /**
     * The is* fields are plain ints rather than booleans, so any value can be stored, not only 0
     * or 1; the reading code decides what a non-zero value means.
     */
    private int isShow;
    private int isAiPrivilege;
    private int isVip;
    private int praisedNum;
    private int isFocus;
    private int isBlockContact;
    private int isGender;
    /**
     * circlesNum is a separate field from circleNum above, with its own
     * getCirclesNum/setCirclesNum pair; writing one leaves the other unchanged.
     */
    private int circlesNum;
    /**
     * myAiPrivilege and isAiPrivilege are separate ints with separate accessors, and neither
     * setter touches the other.
     */
    private int myAiPrivilege;
    private int isCertification;
    /**
     * certificationNum is not tied to isCertification; a count can be stored while the flag stays
     * 0.
     */
    private int certificationNum;
    private int isInteract;
    /**
     * gold is an int, so it cannot hold more than Integer.MAX_VALUE, and arithmetic that callers
     * do on it wraps on overflow.
     */
    private int gold;
    private String shareCode;
    private String inviteCode;
    private String createTime;
    private int isProfessional;
    private int isActivity;
    private int isCredibility;
    private int matchFilter;
    private int messageNum;
    private String backgroundImg;

    public int getCircleNum() {
        return circleNum;
    }

    /**
     * On a fresh instance, setCircleNum(3) followed by getCirclesNum() still returns 0, because
     * this setter writes only circleNum.
     */
    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public int getPraisedNum() {
        return praisedNum;
    }

    public void setPraisedNum(int praisedNum) {
        this.praisedNum = praisedNum;
    }

    public int getAddSeenNum() {
        return addSeenNum;
    }

    /**
     * If seenNum is 10, setAddSeenNum(5) leaves getSeenNum() at 10; the two values are never
     * combined here.
     */
    public void setAddSeenNum(int addSeenNum) {
        this.addSeenNum = addSeenNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCertificationNum() {
        return certificationNum;
    }

    public void setCertificationNum(int certificationNum) {
        this.certificationNum = certificationNum;
    }

    public int getCirclesNum() {
        return circlesNum;
    }

    public void setCirclesNum(int circlesNum) {
        this.circlesNum = circlesNum;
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

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowingNum() {
        return followingNum;
    }

    public void setFollowingNum(int followingNum) {
        this.followingNum = followingNum;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getHobbyIds() {
        return hobbyIds;
    }

    public void setHobbyIds(String hobbyIds) {
        this.hobbyIds = hobbyIds;
    }

    public String getHobbyNames() {
        return hobbyNames;
    }

    public void setHobbyNames(String hobbyNames) {
        this.hobbyNames = hobbyNames;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsAiPrivilege() {
        return isAiPrivilege;
    }

    public void setIsAiPrivilege(int isAiPrivilege) {
        this.isAiPrivilege = isAiPrivilege;
    }

    public int getIsBlockContact() {
        return isBlockContact;
    }

    public void setIsBlockContact(int isBlockContact) {
        this.isBlockContact = isBlockContact;
    }

    public int getIsCertification() {
        return isCertification;
    }

    /**
     * Any int is accepted; the flag is not checked against certificationNum.
     */
    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public int getIsCredibility() {
        return isCredibility;
    }

    public void setIsCredibility(int isCredibility) {
        this.isCredibility = isCredibility;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsGender() {
        return isGender;
    }

    public void setIsGender(int isGender) {
        this.isGender = isGender;
    }

    public int getIsInteract() {
        return isInteract;
    }

    public void setIsInteract(int isInteract) {
        this.isInteract = isInteract;
    }

    public int getIsProfessional() {
        return isProfessional;
    }

    public void setIsProfessional(int isProfessional) {
        this.isProfessional = isProfessional;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getMatchFilter() {
        return matchFilter;
    }

    public void setMatchFilter(int matchFilter) {
        this.matchFilter = matchFilter;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMyAiPrivilege() {
        return myAiPrivilege;
    }

    public void setMyAiPrivilege(int myAiPrivilege) {
        this.myAiPrivilege = myAiPrivilege;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * onlineStatus takes any int; no range is enforced.
     */
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getSeenNum() {
        return seenNum;
    }

    public void setSeenNum(int seenNum) {
        this.seenNum = seenNum;
    }

    public int getSex() {
        return sex;
    }

    /**
     * sex is stored as given, with no set of allowed values checked.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public String getUserSig() {
        return userSig;
    }

    /**
     * userSig is kept as the String passed in and returned as is; Strings are immutable, so a
     * caller cannot alter it through the returned value.
     */
    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Like every setter here, this overwrites the field unconditionally and returns nothing, so a
     * caller cannot tell whether the value changed.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
