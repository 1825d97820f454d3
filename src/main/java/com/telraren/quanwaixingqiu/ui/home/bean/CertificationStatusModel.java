package com.telraren.quanwaixingqiu.ui.home.bean;

/**
 * Professional certification review state from /occupa/gainCertificationStatus, with the
 * rejection reason when refused.
 */
public class CertificationStatusModel {
    private int auditStatus;
    private String reasonsRejection;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getReasonsRejection() {
        return reasonsRejection;
    }
}
