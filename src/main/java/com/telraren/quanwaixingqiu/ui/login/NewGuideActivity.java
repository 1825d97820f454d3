/*
 * Shows the new-user guide layout and opens MainActivity when its submit text is tapped; the
 * screen reads no intent data and sets up nothing else.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.MainActivity;

/**
 * 新手引导页面
 */

public class NewGuideActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_guide;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void getIntentData(Intent intent) {

    }


    /**
     * NewGuideActivity_ViewBinding calls this through a debouncing listener on tv_submit.
     */
    @OnClick(R.id.tv_submit)
    public void onClick() {
        openActivity(MainActivity.class);
    }
}
