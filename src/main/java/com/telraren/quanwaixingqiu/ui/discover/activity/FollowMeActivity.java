package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;

import com.telraren.quanwaixingqiu.ui.mine.activity.IAmConcernedActivity;

/**
 * 关注我的人(圈粉): 关注列表的 type "2", 可回关或取消回关。
 */
public class FollowMeActivity extends IAmConcernedActivity {
    @Override
    protected void getIntentData(Intent intent) {
        intent.putExtra("type", "2");
        super.getIntentData(intent);
    }
}
