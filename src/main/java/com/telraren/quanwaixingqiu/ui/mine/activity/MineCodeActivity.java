/*
 * Screen that only shows the activity_mine_code layout; it reads no intent data and sets up no
 * views or events.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;

public class MineCodeActivity extends BaseActivity {

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_code;
    }

    @Override
    protected void initViewsAndEvents() {

    }
}
