/*
 * Holds one circle-theme review record with the theme's name and logo, read-only after
 * deserialization. It uses the same 1/2/3 auditStatus codes as the certification record, but names
 * the proposer through createBy rather than a nickname field.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One circle theme under review. auditStatus: 1 pending, 2 approved, 3 refused (with
 * reasonsRejection). createBy is the proposer's display name.
 */
public class ExamineThemeBean {
    private String id;
    private String userId;
    /**
     * Fills the place where the other review records use nickname.
     */
    private String createBy;
    private String avatar;
    private String themeName;
    private String logo;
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

    public String getCreateBy() {
        return createBy;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getLogo() {
        return logo;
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
