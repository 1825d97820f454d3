package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

import java.util.List;

/**
 * 线下圈子活动详情(/circleActivity/getCircleActivity 的 data): 报名人列表、已报名人数、人数上限与报名费(金币)。
 */
public class CircleActiveData {
    public String id;
    public List<ActiveUserBean> joinUserList;
    public int joinUserNum;
    public int peopleStint;
    public int registeryFee;
}
