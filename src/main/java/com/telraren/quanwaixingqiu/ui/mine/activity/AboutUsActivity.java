/*
 * Shows a fixed about page whose only dynamic part is the version text, filled in when the views
 * are set up.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.framwork.utils.CommonUtil;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;

/**
 * About us: the app icon, name and version
 */
public class AboutUsActivity extends BaseTitleActivity {

    @Override
    protected String getActionBarTitle() {
        return "关于我们";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        TextView tvVersion = findViewById(R.id.tv_version);
        // Prefixes "v" to the version that CommonUtil returns, so "1.2.0" is shown as "v1.2.0".
        tvVersion.setText("v" + CommonUtil.getVersion(mActivity));
    }
}
