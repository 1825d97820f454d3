/*
 * Holds a token string next to a nested UserVoBean of profile, status and count fields. Every
 * field is private and reached through getters and setters. These store and return values as
 * given, with no checks and no defaults beyond Java's own. Both classes are Serializable, so a
 * UserInfo can be written and read whole, nested bean included.
 */
package com.telraren.quanwaixingqiu.model;

import java.io.Serializable;

/**
 * Neither class declares a serialVersionUID, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field makes copies serialized earlier unreadable.
 */
public class UserInfo implements Serializable {

    /**
     * Stays null unless it is set or filled by deserialization, so getUserVo can return null and
     * callers must check it before reading nested fields.
     */
    private UserVoBean userVo;
    /**
     * Kept as an opaque string; nothing here checks it for null or blank.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserVoBean getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVoBean userVo) {
        this.userVo = userVo;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer UserInfo instance.
     */
    public static class UserVoBean implements Serializable {

        /**
         * Int fields such as this stay 0 when never set, so a 0 cannot be told apart from a
         * missing value.
         */
        private int addSeenNum;
        /**
         * String fields stay null, not empty, when never set.
         */
        private String avatar;
        private String backgroundImg;
        /**
         * birthday and createTime are plain strings; no date parsing or format check happens here.
         */
        private String birthday;
        private int certificationNum;
        private String city;
        private String createTime;
        private int followingNum;
        private int gold;
        /**
         * hobbyIds and hobbyNames are two separate strings, and nothing keeps their entries in
         * step.
         */
        private String hobbyIds;
        private String hobbyNames;
        /**
         * id is a String while userNo is an int; they are separate fields and neither is derived
         * from the other.
         */
        private String id;
        /**
         * inviteCode and shareCode are separate strings; setting one leaves the other unchanged.
         */
        private String inviteCode;
        /**
         * The is-prefixed fields are ints, not booleans, so any integer can be stored; for example
         * 2 or -1 is kept as is, with no range enforced.
         */
        private int isActivity;
        /**
         * isAiPrivilege and myAiPrivilege are two separate ints, and nothing ties one to the
         * other.
         */
        private int isAiPrivilege;
        private int isBlockContact;
        private int isCertification;
        private int isCredibility;
        private int isFocus;
        private int isGender;
        private int isInteract;
        private int isProfessional;
        private int isShow;
        private int isVip;
        private int matchFilter;
        private int messageNum;
        /**
         * As a string, the value keeps any leading zeros or plus sign exactly as received.
         */
        private String mobile;
        private int momentNum;
        private int myAiPrivilege;
        private String nickname;
        private String occupationName;
        private int onlineStatus;
        private int seenNum;
        /**
         * Stored as a raw int with no mapping or range check.
         */
        private int sex;
        private String shareCode;
        /**
         * userAge is stored, not computed from birthday, so the two can disagree.
         */
        private int userAge;
        private int userNo;
        private String userSig;
        private int userType;

        /**
         * circleNum and circlesNum are distinct fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private int circleNum;
        private int circlesNum;
        /**
         * fansNum and followingNum are stored counts; nothing here recalculates them from other
         * data.
         */
        private int fansNum;

        public int getCircleNum() {
            return circleNum;
        }

        public void setCircleNum(int circleNum) {
            this.circleNum = circleNum;
        }

        public int getMomentNum() {
            return momentNum;
        }

        public void setMomentNum(int momentNum) {
            this.momentNum = momentNum;
        }

        public int getAddSeenNum() {
            return addSeenNum;
        }

        /**
         * Setters accept negative values as well, and counts are not clamped at 0.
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

        /**
         * Getter names keep the is prefix, as in getIsActivity, so bean-style tools that map getX
         * to property x treat isActivity as the property name.
         */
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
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

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
