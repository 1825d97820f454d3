package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;

import com.telraren.quanwaixingqiu.ui.mine.activity.IAmConcernedActivity;

/**
 * 我的好友(圈友, 互相关注): 关注列表的 type "3"。
 */
public class MyFriendsActivity extends IAmConcernedActivity {
    @Override
    protected void getIntentData(Intent intent) {
        intent.putExtra("type", "3");
        super.getIntentData(intent);
    }
}
