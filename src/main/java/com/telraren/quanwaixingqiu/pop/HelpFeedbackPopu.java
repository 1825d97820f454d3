/*
 * Shows the wallet rules in a centered popup. tv_know closes it, and tv_feedback closes it and
 * then opens the help and feedback screen.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.Goto;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The wallet's "规则" popup: notes on coins. "帮助与反馈" opens the help and feedback screen.
 */
public class HelpFeedbackPopu extends CenterPopupView {
    /**
     * Kept because Goto needs a Context for navigation after the popup has closed.
     */
    private final Context context;

    public HelpFeedbackPopu(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            // Dismisses first, so the popup is already closing when the new screen opens.
            dismiss();
            Goto.goHelpAndFeedbackActivity(context);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_help_feedback;
    }
}
