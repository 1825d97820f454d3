package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * 与某用户的亲密度(/matching/conversaChatList 的 data 一项): intimacy 亲密度, linkType 1 为圈友。
 */
public class IntmacyBean {
    public String id;
    public int intimacy;
    public int linkType;
}
