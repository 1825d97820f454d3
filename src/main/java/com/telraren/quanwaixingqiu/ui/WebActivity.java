package com.telraren.quanwaixingqiu.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;

/**
 * Screen with a title and a WebView. getIntentData and initViewsAndEvents leave both untouched,
 * and the rl_back row closes the screen.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void getIntentData(Intent intent) {
    }
    @Override
    protected void initViewsAndEvents() {
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
