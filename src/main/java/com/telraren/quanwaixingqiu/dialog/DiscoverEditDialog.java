package com.telraren.quanwaixingqiu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.telraren.quanwaixingqiu.R;

/**
 * 自己动态的底部菜单: 编辑(onCamera) / 删除(onSelect) / 取消; 选项先关闭再回调。
 */
public class DiscoverEditDialog extends Dialog {

    public interface setClick {
        void onCamera();

        void onSelect();
    }

    public DiscoverEditDialog(Context context, setClick click) {
        super(context, R.style.NormalDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_discover_edit);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_edit).setOnClickListener(v -> {
            dismiss();
            click.onCamera();
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dismiss();
            click.onSelect();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
