package com.tencent.qcloud.tuicore.bean;

import java.io.Serializable;

/**
 * 圈子资料(/circle/getCircleMaterial, /circle/getCircleDetail 的 data)。type 1 线上圈子, 其余为线下活动圈;
 * userId/nickname/avatar 为创建者。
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
