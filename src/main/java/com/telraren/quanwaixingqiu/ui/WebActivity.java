package com.telraren.quanwaixingqiu.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;

/**
 * Screen with a title and a WebView showing the url, or the server's page content, that BaseGoto
 * hands over; the rl_back row closes the screen.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.web)
    WebView web;
    private String title, url;

    @Override
    protected void getIntentData(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }
    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText(title);
        if (url != null && url.startsWith("http")) web.loadUrl(url);
        else web.loadDataWithBaseURL(null, url == null ? "" : url, "text/html", "utf-8", null);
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
