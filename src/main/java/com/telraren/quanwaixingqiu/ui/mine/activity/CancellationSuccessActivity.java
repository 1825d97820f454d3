package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;

/**
 * 注销结果: type "1" 刚提交申请, "2" 之前提交的申请还在审核
 */
public class CancellationSuccessActivity extends BaseTitleActivity {

    private String type;

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation_success;
    }

    @Override
    protected void getIntentData(Intent intent) {
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initViewsAndEvents() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        if ("1".equals(type)) {
            tvTitle.setText("注销申请已提交");
        } else {
            tvTitle.setText("注销申请审核中");
        }
        tvContent.setText("平台审核通过后将完成账号注销");
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
    }
}
