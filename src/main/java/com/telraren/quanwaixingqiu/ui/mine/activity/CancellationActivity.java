/*
 * First cancellation screen: it fetches the account's cancel status on each resume and routes the
 * next button by it. Status 1 shows a notice and leads to the result screen. Any other value leads
 * to the reason list, including the initial -1 that stays while no reply has arrived or after a
 * failed request.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;

/**
 * Account cancellation, step 1: the notes. When already cancelled (status 1, e.g. on another
 * device) it goes straight to the result screen, otherwise to choosing a reason.
 */
public class CancellationActivity extends BaseTitleActivity {

    private TextView tvStatus;
    /**
     * 0 not cancelled, 1 cancelled; -1 means not fetched yet
     */
    private int status = -1;

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        tvStatus = findViewById(R.id.tv_status);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            // Reads the last fetched value, so a tap before the reply arrives takes the reason
            // path.
            if (status == 1) {
                Goto.goCancellationSuccessActivity(mActivity, "2");
            } else {
                Goto.goCancellationFirst(mActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so returning from the later steps picks up a changed status.
        getCancelApplyStatus();
    }

    private void getCancelApplyStatus() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_GET_CANCEL_APPLY_STATUS))
                .build()
                .getAsync(new ICallback<MyBaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Integer> result) {
                        // Failures and missing data keep the previous status and label; onFail
                        // does nothing.
                        if (isFinishing() || !result.isSucc() || result.data == null) return;
                        status = result.data;
                        if (status == 1) {
                            tvStatus.setText("该账号已注销");
                            tvStatus.setVisibility(View.VISIBLE);
                        } else {
                            // Any value other than 1 hides the notice.
                            tvStatus.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}
