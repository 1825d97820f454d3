/*
 * Centered confirm dialog that shows the given text. OK closes it, notifies the clear-cache
 * listener if one is set, then clears all cache through DataCleanManager; cancel only closes.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.DataCleanManager;
import com.lxj.xpopup.core.CenterPopupView;

public class SettingLogoutPopu extends CenterPopupView {
    private Context context;
    /**
     * Shown as the dialog's body text in tv_content.
     */
    private String title;
    private TextView tvCansel;
    private TextView tvOk;

    private TextView tvContent;
    OnItemClearCacheListener onItemClearCachLisner;


    public interface OnItemClearCacheListener {
        void onClearCache();
    }

    public SettingLogoutPopu(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCansel = findViewById(R.id.tv_cansel);
        tvOk = findViewById(R.id.tv_ok);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(title);
        tvCansel.setOnClickListener(v -> dismiss());
        // OK uses the login button background with white text.
        tvOk.setBackgroundResource(R.drawable.btn_login_bg);
        tvOk.setTextColor(Color.WHITE);
        tvOk.setOnClickListener(v -> {
            // Order: the dialog closes, the listener runs, then the cache is cleared, so the
            // listener runs before the clear happens.
            dismiss();
            if (onItemClearCachLisner != null) {
                onItemClearCachLisner.onClearCache();
            }
            // Clears the cache even when no listener is set.
            DataCleanManager.clearAllCache(context);
        });
    }

    public void setOnItemClearCacheListener(OnItemClearCacheListener onItemClearCachLisner) {
        this.onItemClearCachLisner = onItemClearCachLisner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_clearcache_popu;
    }
}
