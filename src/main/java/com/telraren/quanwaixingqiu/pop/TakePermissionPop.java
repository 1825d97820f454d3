package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 拍拍的可见范围: 下标 0..2 是权限 1..3 的名称, 3 是删除; 选项先关闭再回调下标和名称。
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
