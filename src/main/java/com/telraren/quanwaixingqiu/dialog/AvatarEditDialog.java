package com.telraren.quanwaixingqiu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.telraren.quanwaixingqiu.R;

/**
 * Bottom menu for changing the avatar: take a photo, choose from the album, or cancel. An option
 * dismisses the dialog before calling back.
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
