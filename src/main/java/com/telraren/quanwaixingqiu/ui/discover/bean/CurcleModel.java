/*
 * Holds three int counters behind plain getters and setters; each is stored exactly as set, with
 * no range or sign checks.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

public class CurcleModel {
    /**
     * A new instance reports 0 for every count until the matching setter is called.
     */
    private int  attentionCircleNum;
    private int  creatCircleNum;
    private int  linkCircleNum;

    public int getAttentionCircleNum() {
        return attentionCircleNum;
    }

    public void setAttentionCircleNum(int attentionCircleNum) {
        this.attentionCircleNum = attentionCircleNum;
    }

    public int getCreatCircleNum() {
        return creatCircleNum;
    }

    public void setCreatCircleNum(int creatCircleNum) {
        this.creatCircleNum = creatCircleNum;
    }

    public int getLinkCircleNum() {
        return linkCircleNum;
    }

    public void setLinkCircleNum(int linkCircleNum) {
        this.linkCircleNum = linkCircleNum;
    }
}
