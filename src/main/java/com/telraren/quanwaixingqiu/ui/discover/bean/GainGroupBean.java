/*
 * Holds one boolean behind a getter and setter; it reads false until setGainGroup(true) is called.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

public class GainGroupBean {

    private boolean gainGroup;

    public boolean isGainGroup() {
        return gainGroup;
    }

    public void setGainGroup(boolean gainGroup) {
        this.gainGroup = gainGroup;
    }
}
