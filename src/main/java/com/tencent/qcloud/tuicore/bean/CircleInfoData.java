package com.tencent.qcloud.tuicore.bean;

import java.io.Serializable;

/**
 * Circle details (data of /circle/getCircleMaterial, /circle/getCircleDetail). type 1 is an online
 * circle, anything else an offline activity circle; userId/nickname/avatar are the creator's.
 */
public class CircleInfoData implements Serializable {
    public String id;
    public int type;
    public String circleName;
    public String circleAvatar;
    public String circleCategoryName;
    public String synopsis;
    public String createTime;
    public int peopleNum;
    public String userId;
    public String nickname;
    public String avatar;
    public String notice;
    public String noticeTime;
    public String circleThemeId;
    public String circleThemeName;
    public String activityTime;
    public String city;
    public String address;
    public int peopleStint;
    public int isRegisteryFee;
    public int registeryFee;
}
