package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;

import com.telraren.quanwaixingqiu.ui.mine.activity.IAmConcernedActivity;

/**
 * My friends ("圈友", mutual follows): type "3" of the follow list.
 */
public class MyFriendsActivity extends IAmConcernedActivity {
    @Override
    protected void getIntentData(Intent intent) {
        intent.putExtra("type", "3");
        super.getIntentData(intent);
    }
}
