/*
 * Centered dialog confirming a completed coin payment: it shows the payment method, the coin
 * amount paid and a resulting balance, and it closes from either the confirm text or the close
 * icon. All shown values come from the constructor and are written to the views once in onCreate,
 * and nothing updates them afterwards.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.CenterPopupView;

public class PaymentSuccessfulPopu extends CenterPopupView {

    private ImageView ivYearLeft;
    private ImageView ivMouthLeft;
    private ImageView ivMouthRight;
    private ImageView ivYearRight;
    private CalendarView calendarView;
    private TextView tv_select;
    private final Context context;
    private OnCalendarListener listener;
    private ImageView iv_close;
    private String mLeftDate;
    private String mRightDate;
    private int mMonth;
    private int mYear;
    private TextView tv_pay_type;
    private TextView tv_pay_gold;
    private TextView tv_pay_balance;
    private final String price;
    /**
     * Payment method code: 1 selects the WeChat Pay label, and any other value selects the Alipay
     * label.
     */
    private final int type;
    /**
     * Coin amount as text. It must parse as a number, because onCreate passes it to
     * Double.parseDouble, which throws NumberFormatException for non-numeric text.
     */
    private final String payGold;
    private final int gold;
    public void setListener(OnCalendarListener listener) {
        this.listener = listener;
    }

    public PaymentSuccessfulPopu(Context context, int type, String price, String payGold, int gold) {
        super(context);
        this.context = context;
        this.price = price;
        this.type = type;
        this.payGold = payGold;
        this.gold = gold;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_pay_gold = findViewById(R.id.tv_pay_gold);
        tv_pay_balance = findViewById(R.id.tv_pay_balance);
        tv_select = findViewById(R.id.tv_select);
        iv_close = findViewById(R.id.iv_close);

        // Only the exact value 1 picks WeChat Pay, so 0, 2 or negative codes all show Alipay.
        if (type == 1) {
            tv_pay_type.setText("微信支付");
        } else {
            tv_pay_type.setText("支付宝支付");
        }

        tv_pay_gold.setText(payGold + "金币");
        // The int and the double are summed before the suffix is appended, so the balance prints
        // in double form: gold 100 and payGold "50" give "150.0金币".
        tv_pay_balance.setText(gold + Double.parseDouble(payGold)+ "金币");
        tv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the confirm text and the close icon only dismiss the dialog; no result is
                // sent anywhere.
                dismiss();
            }
        });
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_payment_successful_popu;
    }

    public interface OnCalendarListener {
        void OnCalendarListener(String leftDate, String rightDate);
    }

}
