/*
 * Final screen after cancellation. The title comes from the "type" extra: "1" gives the
 * just-cancelled title, and any other value, including a missing extra, gives the
 * already-cancelled title.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;

/**
 * Cancellation result: type "1" just cancelled, "2" cancelled before. A cancelled account cannot
 * log in again, so "我知道了" logs out and returns to the login screen.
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
        tvTitle.setText("1".equals(type) ? "注销成功" : "该账号已注销");
        tvContent.setText("感谢您的使用，该账号将无法再登录");
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The session is cleared before the login screen starts, so that screen opens logged
            // out.
            AccountManger.getInstance().logout();
            Intent intent = new Intent(this, OneKeyLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task stack, so back cannot reach any
            // screen of the cancelled session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
