package com.tencent.qcloud.tuicore.bean;

import java.io.Serializable;

/**
 * User details (data of /personCenter/otherPersonalDetails, /personCenter/personalDetails, /matching/matching).
 * hobbyNames is comma-separated hobby names; isFocus 1 is followed.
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
