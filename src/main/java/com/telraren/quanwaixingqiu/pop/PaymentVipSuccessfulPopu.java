/*
 * Centered dialog confirming a membership payment: it shows the payment method and closes from
 * either the confirm text or the close icon. The payment-method label is chosen once in onCreate
 * from the constructor's type.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PaymentVipSuccessfulPopu extends CenterPopupView {


    private final Context context;
    private OnCalendarListener listener;
    private ImageView iv_close;
    private TextView tv_pay_type;
    private TextView tv_select;
    private TextView tv_pay_time;
    /**
     * A value of 1 selects the WeChat Pay label; any other value, including 0 or negatives,
     * selects the Alipay label.
     */
    private final int type;
    private final String time;


    public void setListener(OnCalendarListener listener) {
        this.listener = listener;
    }

    public PaymentVipSuccessfulPopu(Context context, int type, String time) {
        super(context);
        this.context = context;
        this.type = type;
        this.time = time;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        tv_select = findViewById(R.id.tv_select);
        iv_close = findViewById(R.id.iv_close);

        if (type == 1) {
            tv_pay_type.setText("支付方式微信支付");
        } else {
            tv_pay_type.setText("支付方式支付宝支付");
        }

        // Both the confirm text and the close icon only dismiss the dialog; no listener is called
        // from either.
        tv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
        return R.layout.item_payment_vip_successful_popu;
    }

    public interface OnCalendarListener {
        void OnCalendarListener(String leftDate, String rightDate);
    }

}
