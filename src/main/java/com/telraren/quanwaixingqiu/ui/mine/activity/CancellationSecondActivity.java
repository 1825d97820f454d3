/*
 * Final confirmation before an account is cancelled. It reads the reason chosen on the previous
 * screen, then shows the masked bound phone number next to that reason. The request is sent only
 * after a second dialog is confirmed, and it carries nothing but the reason. The server's reply
 * decides what happens next: on success the result screen opens with type "1" and this screen
 * closes; otherwise the message is toasted.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;

/**
 * Account cancellation, step 3: confirming submits the request; success opens the result screen
 */
public class CancellationSecondActivity extends BaseTitleActivity {

    /**
     * Read from the "reason" extra in getIntentData, shown on screen, and posted unchanged by
     * cancelApply.
     */
    private String reason;

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation_second;
    }

    @Override
    protected void getIntentData(Intent intent) {
        reason = intent.getStringExtra("reason");
    }

    @Override
    protected void initViewsAndEvents() {
        String mobile = AccountManger.getInstance().getUserInfo().getUserVo().getMobile();
        // Masks the middle only when the number has at least 7 characters, keeping the first 3 and
        // the last 4, so "12345678901" becomes "123****8901"; shorter or empty numbers are shown
        // as they are.
        if (!StringUtils.isEmpty(mobile) && mobile.length() >= 7) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        }
        ((TextView) findViewById(R.id.tv_phone)).setText("将要注销的账号：" + mobile);
        ((TextView) findViewById(R.id.tv_reason)).setText("注销原因：" + reason);
        // The tap only opens a dialog: the left button does nothing, and only "确定注销" reaches
        // cancelApply, so no request goes out without this second confirmation.
        findViewById(R.id.tv_sure).setOnClickListener(v ->
                showTwoDialog("", "账号注销后将无法恢复，确定要注销吗？", "取消", "确定注销", new QuickActivity.IDialogListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        cancelApply();
                    }
                }));
    }

    /**
     * Posts the reason to the cancel-apply endpoint. On success it opens the result screen with
     * type "1" and finishes this one, so back cannot return here. A refusal or a network failure
     * only toasts the message and leaves the user on this screen to try again.
     */
    private void cancelApply() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_CANCEL_APPLY))
                .addParam("reason", reason)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            Goto.goCancellationSuccessActivity(mActivity, "1");
                            finish();
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }
}
