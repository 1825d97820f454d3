/*
 * Carries one profession-certification review record. It has no setters, so every field is filled
 * by deserialization, and a changed review status needs a freshly parsed object.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One profession certification under review. auditStatus: 1 pending, 2 approved, 3 refused
 * (with reasonsRejection). documents is the comma-joined list of uploaded images.
 */
public class ExamineListBean {
    private String id;
    private String userId;
    private String nickname;
    private String avatar;
    private String tagName;
    private int tagStatus;
    /**
     * Splitting this value on commas gives the image paths; for example, "a.jpg,b.jpg" yields two
     * images. An absent value stays null.
     */
    private String documents;
    private int auditStatus;
    private String auditTime;
    /**
     * Only meaningful when auditStatus is 3.
     */
    private String reasonsRejection;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagStatus() {
        return tagStatus;
    }

    public String getDocuments() {
        return documents;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getReasonsRejection() {
        return reasonsRejection;
    }

    public String getCreateTime() {
        return createTime;
    }
}
