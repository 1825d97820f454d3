package com.tencent.qcloud.tuikit.tuichat.ui.page.bean;

import java.util.List;

/**
 * Offline circle activity details (data of /circleActivity/getCircleActivity): participants, their
 * number, the limit and the sign-up fee (gold).
 */
public class CircleActiveData {
    public String id;
    public List<ActiveUserBean> joinUserList;
    public int joinUserNum;
    public int peopleStint;
    public int registeryFee;
}
