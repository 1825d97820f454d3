package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

/**
 * 活动收金币信息(/circleActivity/getCollectGoldInfo 的 data): 已确认支付人数、报名人数、每人报名费。
 */
public class PayGoldInfo {
    public int confirmUserNum;
    public int joinUserNum;
    public double registeryFee;
}
