/*
 * Shows a centred, full-width dialog for paying to join a circle activity. show(gold, circleId)
 * opens it and requests the user's gold balance. When that request returns, setData compares the
 * fee with the balance and decides whether the pay button joins the activity or opens
 * RechargeActivity. Joining posts circleId to the server and, on result code 1, posts
 * ActiveRefreshEvent(1) on the default EventBus.
 */
package com.tencent.qcloud.tuikit.tuichat.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telraren.base.utils.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuicore.event.ActiveRefreshEvent;
import com.tencent.qcloud.tuikit.tuichat.R;

import org.greenrobot.eventbus.EventBus;

public class AddActiveDialog extends AlertDialog implements android.view.View.OnClickListener {

    TextView tvActiveTitle;
    TextView tvActiveAccount;
    TextView tvActiveMoney;
    TextView tvActiveCancel;
    TextView tvActivePay;
    private Activity mActivity;
    /**
     * True when the last stored balance covers the fee; it decides what the pay button does.
     */
    private boolean isPay;
    private String mCircleId;
    /**
     * Balance from the last successful fetch. It stays 0 until a fetch succeeds, so after a failed
     * fetch any positive fee counts as unaffordable.
     */
    private double mAccountGold;

    public AddActiveDialog(Activity context) {
        super(context, R.style.NormalDialogStyle);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_active);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // -1 is MATCH_PARENT, so the dialog spans the screen width.
            lp.width = -1;
            dialogWindow.setAttributes(lp);
        }
        tvActiveTitle = findViewById(R.id.tv_active_title);
        tvActiveAccount = findViewById(R.id.tv_active_account);
        tvActiveMoney = findViewById(R.id.tv_active_money);
        tvActiveCancel = findViewById(R.id.tv_active_cancel);
        tvActivePay = findViewById(R.id.tv_active_pay);
        findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvActiveCancel.setOnClickListener(this);
        tvActivePay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_active_cancel) {
            dismiss();
        } else if (viewId == R.id.tv_active_pay) {
            // The dialog closes before the action starts, so the payment result is reported by
            // toast and not inside the dialog.
            dismiss();
            if (isPay) {
                payActive();
            } else {
                TUICore.startActivity("RechargeActivity", new Bundle());
            }
        }
    }

    public void show(int gold, String circleId) {
        mCircleId = circleId;
        // show() must come first: it runs onCreate, which binds the views that setData writes to
        // when the balance request returns.
        show();
        getAccountInfo(gold);
    }

    public void setData(int gold) {
        tvActiveMoney.setText(gold + "金币/次");
        Log.e("api2", "mAccountGold:" + mAccountGold);
        // A fee of 10 against a balance of 8.0 takes the recharge branch. Against 10.0 it allows
        // payment, because an equal balance counts as enough.
        if (gold > mAccountGold) {
            isPay = false;
            tvActiveTitle.setText("金币不足");
            tvActivePay.setText("去充值");
        } else {
            isPay = true;
            tvActiveTitle.setText("报名活动");
            tvActivePay.setText("支付并报名");
        }
    }

    public void getAccountInfo(int gold) {
        ProRequest.get(mActivity)
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<QwUserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<QwUserInfo> response) {
                        // A null response or null data keeps the previous balance and leaves the
                        // account label unchanged, but setData still runs.
                        if (response != null && response.data != null) {
                            mAccountGold = response.data.gold;
                            tvActiveAccount.setText(response.data.gold + "");
                        }
                        setData(gold);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // On failure the dialog still updates, judged against whatever balance is
                        // already stored.
                        setData(gold);
                    }
                });
    }

    public void payActive() {
        // Uses the circle id saved by show(gold, circleId); it is null if the dialog was opened
        // another way.
        ProRequest.get(mActivity)
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circleActivity/joinCircleActivity"))
                .addParam("circleId", mCircleId)
                .build()
                .postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response != null) {
                            // Only code 1 posts the refresh event, but the server message is
                            // toasted for any non-null response.
                            if (response.code == 1) {
                                EventBus.getDefault().post(new ActiveRefreshEvent(1));
                            }
                            ToastUtils.showCustom(mActivity, response.msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.showCustom(mActivity, message);
                    }
                });
    }
}
