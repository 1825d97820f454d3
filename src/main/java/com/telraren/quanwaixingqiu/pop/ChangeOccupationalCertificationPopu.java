/*
 * Centre dialog that shows a per-use gold price, the user's current gold balance and a title, with
 * one action button whose label comes from type. Tapping the action reports that same type to
 * OnPayClickListener and closes the dialog, leaving the caller to decide whether to pay or to go
 * and top up. Both close controls only dismiss.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.lxj.xpopup.core.CenterPopupView;

public class ChangeOccupationalCertificationPopu extends CenterPopupView {


    private TextView tvPay;
    private OnPayClickListener onPayClickListener;

    private TextView tvgoldsTimes, tv_title, tvClose;
    private DrawableTextView dtvView;
    private Context context;
    private final String title;

    private final int pay;
    private final int type;

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public ChangeOccupationalCertificationPopu(@NonNull Activity context, String title, int pay, int type) {
        super(context);
        this.context = context;
        this.title = title;
        this.pay = pay;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_change_occupational_certification;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tvgoldsTimes = findViewById(R.id.tv_golds_times);
        dtvView = findViewById(R.id.dtv_view);
        tvClose = findViewById(R.id.tv_close);
        tv_title = findViewById(R.id.tv_title);
        tvPay = findViewById(R.id.tv_pay);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Reads the balance from the cached account data each time the dialog is created; the
        // getter chain assumes the user info and its user object are present.
        int gold = AccountManger.getInstance().getUserInfo().getUserVo().getGold();

        // For a balance of 120 the full text is 金币余额：120金币, and the array repeats just 120金币
        // alongside the orange colour argument.
        dtvView.setTitle((Activity) context, Color.parseColor("#FA6400"), "金币余额：" + gold + "金币",
                new String[]{gold + "金币"});

        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With pay 30 the label reads 30金币/次.
        tvgoldsTimes.setText(String.format("%d金币/次", pay));
        tv_title.setText(title);

        // Only type 1 gets the pay-and-certify label, and every other value shows the recharge
        // label. The click still hands back the raw type either way.
        if (type == 1) {
            tvPay.setText("支付并认证");
        } else {
            tvPay.setText("去充值");
        }

        tvPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.onPay(type);
                }
                dismiss();
            }
        });
    }

    public interface OnPayClickListener {
        void onPay(int type);
    }

}
