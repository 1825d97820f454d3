/*
 * Holds one hobby-tag review record that is read-only after deserialization; its status field
 * plays the role that auditStatus plays in the certification and theme records.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One hobby tag under review. status: 1 pending, 2 approved, 3 refused (with reasonsRejection).
 */
public class ExamineTabBean {
    private String id;
    private String userId;
    private String nickname;
    private String avatar;
    private String tagName;
    /**
     * The field is named status here, unlike ExamineListBean and ExamineThemeBean, so review code
     * shared by these records must call the right getter.
     */
    private int status;
    private String auditTime;
    /**
     * Only meaningful when status is 3.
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

    public int getStatus() {
        return status;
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
