/*
 * Shows a centered confirmation with caller text. Cancel closes it. OK closes it and then runs the
 * optional listener, which does the actual work.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Confirmation prompt showing tips. Cancel only dismisses; OK dismisses and then calls back (the
 * caller does the cache clearing).
 */
public class ConfirmTipsPopu extends CenterPopupView {
    /**
     * Stored until onCreate, because the content view is not looked up before then.
     */
    private final String tips;
    /**
     * Optional; set it before OK is tapped, because the click handler reads the field at tap time.
     */
    private OnItemClearCacheListener onItemClearCacheListener;

    public interface OnItemClearCacheListener {
        void onClearCache();
    }

    public ConfirmTipsPopu(Context context, String tips) {
        super(context);
        this.tips = tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(tips);
        // Cancel never runs the listener.
        findViewById(R.id.tv_cansel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // With no listener set, OK only closes the popup.
            if (onItemClearCacheListener != null) {
                onItemClearCacheListener.onClearCache();
            }
        });
    }

    public void setOnItemClearCacheListener(OnItemClearCacheListener onItemClearCacheListener) {
        this.onItemClearCacheListener = onItemClearCacheListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_clearcache_popu;
    }
}
