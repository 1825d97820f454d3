package com.telraren.quanwaixingqiu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.telraren.quanwaixingqiu.R;

/**
 * 修改头像的底部菜单: 拍照 / 从相册选择 / 取消; 选项先关闭再回调。
 */
public class AvatarEditDialog extends Dialog {

    public interface setClick {
        void onCamera();

        void onSelect();
    }

    public AvatarEditDialog(Context context, setClick click) {
        super(context, R.style.NormalDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_avatar_edit);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            click.onCamera();
        });
        findViewById(R.id.tv_select).setOnClickListener(v -> {
            dismiss();
            click.onSelect();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
