package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * Activity fee collection (data of /circleActivity/getCollectGoldInfo): how many confirmed payment,
 * how many signed up, and the fee per person.
 */
public class PayGoldInfo {
    public int confirmUserNum;
    public int joinUserNum;
    public double registeryFee;
}
