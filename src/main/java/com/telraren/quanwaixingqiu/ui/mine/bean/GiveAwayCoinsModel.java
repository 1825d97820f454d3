/*
 * Holds a paged list response: a status code, a message, a total and a list of user rows. Each
 * RowsBean carries one user's profile and counters. Every field is private behind a matching
 * getter and setter, and no method checks or derives any value. The outer model and its rows are
 * linked only through the rows list.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so each field starts at its Java default until
 * a setter runs: 0 for int fields and null for String, Object and List fields.
 */
public class GiveAwayCoinsModel {

    /**
     * A status number kept apart from the row data; nothing here reads it, so callers decide which
     * codes count as success.
     */
    private int code;
    private String msg;
    /**
     * total is stored on its own and is never compared with rows, so it need not equal
     * rows.size(); for example, total 37 beside a 10-element list is allowed.
     */
    private int total;
    /**
     * Stays null until setRows is called, so callers must handle a null list as well as an empty
     * one.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored reference itself, so changes to the returned list are seen through this
     * model, and the result may be null.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A static nested class, so a row holds no reference to its enclosing model and can be built
     * or passed around alone.
     */
    public static class RowsBean {

        /**
         * addSeenNum and seenNum are separate ints; neither setter updates the other.
         */
        private int addSeenNum;
        private String avatar;
        private String backgroundImg;
        /**
         * Typed as Object rather than a date or string, so its runtime type is whatever was
         * assigned; null by default.
         */
        private Object birthday;
        private int certificationNum;
        private int circlesNum;
        private String city;
        private String content;
        /**
         * Also typed as Object, so callers must check the runtime type before casting it.
         */
        private Object createTime;
        private int fansNum;
        private int followingNum;
        private int gold;
        /**
         * hobbyIds and hobbyNames are each a single String; nothing here splits them or keeps the
         * two in step.
         */
        private String hobbyIds;
        private String hobbyNames;
        /**
         * id is held as a String, unlike the int userNo; neither is derived from the other here.
         */
        private String id;
        private String inviteCode;
        /**
         * These is-prefixed fields are ints, not booleans, so tests must compare numbers, and each
         * defaults to 0.
         */
        private int isActivity;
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
        private String mobile;
        private int momentNum;
        private int myAiPrivilege;
        private String nickname;
        private String occupationName;
        private int onlineStatus;
        private String postId;
        private int seenNum;
        private int sex;
        private String shareCode;
        private int userAge;
        private int userNo;
        private String userSig;
        private int userType;

        public int getAddSeenNum() {
            return addSeenNum;
        }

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

        /**
         * Returns the stored Object unchanged, so any cast is left to the caller.
         */
        public Object getBirthday() {
            return birthday;
        }

        /**
         * Accepts any Object without a type check, so a later cast by a reader can fail with
         * ClassCastException.
         */
        public void setBirthday(Object birthday) {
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the raw Object as stored, with no conversion to a date or time type.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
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
         * Named getIsActivity rather than isActivity because the field is an int; under JavaBeans
         * naming the property is isActivity.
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

        public int getMomentNum() {
            return momentNum;
        }

        public void setMomentNum(int momentNum) {
            this.momentNum = momentNum;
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

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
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

        /**
         * The last accessor pair; like every other pair here, the setter stores the value as given
         * and the getter returns it.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
