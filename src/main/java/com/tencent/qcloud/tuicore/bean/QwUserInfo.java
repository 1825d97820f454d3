package com.tencent.qcloud.tuicore.bean;

import java.io.Serializable;

/**
 * 用户资料(/personCenter/otherPersonalDetails, /personCenter/personalDetails, /matching/matching 的 data)。
 * hobbyNames 为逗号分隔的爱好名; isFocus 1 已关注。
 */
public class QwUserInfo implements Serializable {
    public String id;
    public String nickname;
    public String avatar;
    public String city;
    public int userAge;
    public String occupationName;
    public String hobbyNames;
    public int isFocus;
    public double gold;
}
