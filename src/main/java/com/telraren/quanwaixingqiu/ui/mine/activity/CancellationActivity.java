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
 * 注销账号第一步: 注销须知。已注销(状态 1, 如另一台设备上已注销)时直接去结果页, 否则去选注销原因。
 */
public class CancellationActivity extends BaseTitleActivity {

    private TextView tvStatus;
    /**
     * 0 未注销, 1 已注销; -1 表示还没取到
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
        getCancelApplyStatus();
    }

    private void getCancelApplyStatus() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_GET_CANCEL_APPLY_STATUS))
                .build()
                .getAsync(new ICallback<MyBaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Integer> result) {
                        if (isFinishing() || !result.isSucc() || result.data == null) return;
                        status = result.data;
                        if (status == 1) {
                            tvStatus.setText("该账号已注销");
                            tvStatus.setVisibility(View.VISIBLE);
                        } else {
                            tvStatus.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}
