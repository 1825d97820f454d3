/*
 * Holds one mutable certifyId string, which stays null until setCertifyId is called; the accessors
 * do no checks.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

public class AliIdModel {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
