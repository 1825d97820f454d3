package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * An activity participant (an item of CircleActiveData.joinUserList). sex 1 is male; non-zero isMaster is
 * the circle owner. An instance with an empty avatar is the "添加" placeholder cell.
 */
public class ActiveUserBean {
    public String avatar;
    public String nickname;
    public String occupation;
    public int sex;
    public int isMaster;
}
