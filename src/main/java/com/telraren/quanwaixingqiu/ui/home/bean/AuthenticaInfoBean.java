/*
 * A Serializable holder of public fields that callers read and write directly. It has no accessors
 * or checks, so int fields start at 0 and strings at null until something assigns them.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

import java.io.Serializable;

public class AuthenticaInfoBean implements Serializable {

    public String id;
    public String userId;
    public int realVerification;
    public int signaturesNum;
    public int seenNum;
    public int fansNum;
    public int followingNum;
    public int credibilityNum;
    public int activityNum;
    public int popWindow;
    public int professionalCertification;
    public int aiPrivilege;
    public int delFlag;
    public String createBy;
    public String updateBy;
    public String createTime;
}
