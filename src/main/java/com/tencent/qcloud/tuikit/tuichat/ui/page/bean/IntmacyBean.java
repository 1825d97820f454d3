package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * Intimacy with a user (an item of /matching/conversaChatList's data): intimacy level; linkType 1 is a 圈友.
 */
public class IntmacyBean {
    public String id;
    public int intimacy;
    public int linkType;
}
