/*
 * Shows a centered prompt with cancel and OK. Cancel only closes it. OK closes it and then runs
 * the optional listener, which the caller uses to start membership signup.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Prompt shown when a non-member views another user's circle friends. "开通会员" dismisses it and
 * then calls back.
 */
public class MemberTipsPopu extends CenterPopupView {
    /**
     * Read when OK is tapped, so it can be set any time before that; it may stay null.
     */
    private OnItemClearCachLisner onItemClearCachLisner;

    public interface OnItemClearCachLisner {
        void onClearCache();
    }

    public MemberTipsPopu(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cansel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // With no listener set, OK just closes the popup.
            if (onItemClearCachLisner != null) {
                onItemClearCachLisner.onClearCache();
            }
        });
    }

    public void setOnItemClearCachLisner(OnItemClearCachLisner onItemClearCachLisner) {
        this.onItemClearCachLisner = onItemClearCachLisner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_member_tips;
    }
}
