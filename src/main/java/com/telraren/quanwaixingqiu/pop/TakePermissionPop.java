package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Who can see a "拍拍" moment: indexes 0..2 are the names of permissions 1..3, and 3 is delete. An
 * option dismisses the popup and then calls back with the index and name.
 */
public class TakePermissionPop extends BottomPopupView {
    private static final int[] IDS = {R.id.tv_perm_stranger, R.id.tv_perm_self, R.id.tv_perm_follow, R.id.tv_delete};
    private OnSelect onSelect;

    public interface OnSelect {
        void onSelect(int idx, String name);
    }

    public TakePermissionPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        for (int i = 0; i < IDS.length; i++) {
            final int idx = i;
            TextView item = findViewById(IDS[i]);
            item.setOnClickListener(v -> {
                dismiss();
                if (onSelect != null) {
                    onSelect.onSelect(idx, item.getText().toString());
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_take_permission;
    }
}
