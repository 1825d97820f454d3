/*
 * Shows a bottom sheet that reads a custom top-up amount, checks it, and passes the typed string
 * to the listener. The popup stays open while the input is invalid.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.widget.EditText;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

/**
 * Custom top-up amount. Only amounts above 0 with at most two decimals are accepted; a valid amount
 * dismisses the popup and goes to the listener.
 */
public class RechargePopu extends BottomPopupView {
    private final Context context;
    private OnFillInTheInvitationCode onFillInTheInvitationCode;

    public interface OnFillInTheInvitationCode {
        void onInvitationCode(String code);
    }

    public RechargePopu(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText edtMoney = findViewById(R.id.edt_money);
        findViewById(R.id.tv_cansel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty.
            String money = edtMoney.getText().toString().trim();
            if (StringUtils.isEmpty(money)) {
                // For empty input the toast shows the field's hint text from the layout.
                ToastUtil.show(context, edtMoney.getHint().toString());
                return;
            }
            // The pattern needs digits with an optional 1–2 decimal part: "12.5" passes, while
            // "12.345", ".5" and "1." fail. "0.00" passes the pattern, but signum 0 rejects it.
            // BigDecimal is built only after the pattern matches, so it cannot throw.
            if (!money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
                ToastUtil.show(context, "请输入正确的充值金额");
                return;
            }
            dismiss();
            if (onFillInTheInvitationCode != null) {
                // Passes the trimmed string as typed, not a number, so "06.50" reaches the
                // listener unchanged.
                onFillInTheInvitationCode.onInvitationCode(money);
            }
        });
    }

    public void setOnFillInTheInvitationCode(OnFillInTheInvitationCode onFillInTheInvitationCode) {
        this.onFillInTheInvitationCode = onFillInTheInvitationCode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_recharge;
    }
}
