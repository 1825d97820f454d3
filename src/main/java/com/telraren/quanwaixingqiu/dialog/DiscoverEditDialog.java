/*
 * Shows a bottom sheet with edit, delete and cancel for the user's own post and passes the choice
 * back to the caller through setClick.
 */
package com.telraren.quanwaixingqiu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.telraren.quanwaixingqiu.R;

/**
 * Bottom menu for the user's own post: edit (onCamera), delete (onSelect) or cancel. An option
 * dismisses the dialog before calling back.
 */
public class DiscoverEditDialog extends Dialog {

    public interface setClick {
        void onCamera();

        void onSelect();
    }

    public DiscoverEditDialog(Context context, setClick click) {
        super(context, R.style.NormalDialogStyle);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_discover_edit);
        Window window = getWindow();
        // Places the window at the bottom of the screen, full width and as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_edit).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so anything the callback opens
            // appears over a closed sheet.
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
