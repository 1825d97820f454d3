/*
 * Shows a bottom sheet with the top-up amount and two radio-style rows. select() keeps isAli and
 * both check icons in step. The pay button closes the sheet and reports the current choice.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

/**
 * Payment method for a top-up: WeChat (default) or Alipay. "确认支付" dismisses the popup and then
 * passes the choice to the listener.
 */
public class RechargePayPopu extends BottomPopupView {
    /**
     * Used only to display the amount; the listener receives just the payment method.
     */
    private final float money;
    /**
     * The current method, read when pay is tapped; false means WeChat.
     */
    private boolean isAli;
    private ImageView ivWechatSelector;
    private ImageView ivAlipaySelector;
    private OnItemGennerLisner onItemGennerLisner;

    public interface OnItemGennerLisner {
        void onSelectPay(boolean isAli);
    }

    public RechargePayPopu(Context context, float money) {
        super(context);
        this.money = money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivWechatSelector = findViewById(R.id.iv_wechat_selector);
        // The amount text below is built through Float.toString, so 0.1f shows as "0.1" and not
        // its binary expansion. toPlainString turns 10.0 into "10" rather than the "1E+1" that
        // stripTrailingZeros alone would give.
        ivAlipaySelector = findViewById(R.id.iv_alipay_selector);
        // 6.0 shows as "¥6", 6.5 as "¥6.5"
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + new BigDecimal(Float.toString(money)).stripTrailingZeros().toPlainString());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.rl_wechat_selector).setOnClickListener(v -> select(false));
        findViewById(R.id.rl_alipay_selector).setOnClickListener(v -> select(true));
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            // Closes before reporting, so the payment flow the listener starts does not run under
            // the sheet.
            dismiss();
            if (onItemGennerLisner != null) {
                onItemGennerLisner.onSelectPay(isAli);
            }
        });
        // Runs after the ImageViews are found, because select() sets their icons; it makes WeChat
        // the default on every open.
        select(false);
    }

    /**
     * Sets both icons on each call, so exactly one row shows as selected. For example,
     * select(true) marks Alipay and clears WeChat.
     */
    private void select(boolean ali) {
        isAli = ali;
        ivAlipaySelector.setImageResource(ali ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
        ivWechatSelector.setImageResource(ali ? R.mipmap.ic_chebox_false : R.mipmap.registered_icon_selected_pupo);
    }

    public void setOnItemGennerLisner(OnItemGennerLisner onItemGennerLisner) {
        this.onItemGennerLisner = onItemGennerLisner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_recharge_pay;
    }
}
