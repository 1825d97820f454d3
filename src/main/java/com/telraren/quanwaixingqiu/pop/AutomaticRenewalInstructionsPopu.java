/*
 * Shows the auto-renewal notes from pop_automatic_renewal_instructions in a centered XPopup.
 * tv_know is the only view given a listener, and it dismisses the popup.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Auto-renewal instructions. Only "我知道了" closes it.
 */
public class AutomaticRenewalInstructionsPopu extends CenterPopupView {

    public AutomaticRenewalInstructionsPopu(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_automatic_renewal_instructions;
    }
}
