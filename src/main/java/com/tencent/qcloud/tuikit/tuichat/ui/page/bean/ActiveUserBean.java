package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * 活动报名人(CircleActiveData.joinUserList 的一项)。sex 1 男; isMaster 非 0 为圈主。空 avatar 的实例是"添加"占位格。
 */
public class ActiveUserBean {
    public String avatar;
    public String nickname;
    public String occupation;
    public int sex;
    public int isMaster;
}
