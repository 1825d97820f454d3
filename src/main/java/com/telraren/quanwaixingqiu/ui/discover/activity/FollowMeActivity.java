package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;

import com.telraren.quanwaixingqiu.ui.mine.activity.IAmConcernedActivity;

/**
 * People who follow me ("圈粉"): type "2" of the follow list; they can be followed back or
 * unfollowed.
 */
public class FollowMeActivity extends IAmConcernedActivity {
    @Override
    protected void getIntentData(Intent intent) {
        intent.putExtra("type", "2");
        super.getIntentData(intent);
    }
}
