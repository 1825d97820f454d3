/*
 * Shows a centered dialog with caller-supplied title, content and confirm-button text. Confirm
 * runs the optional callback; cancel only closes the dialog.
 */
package com.telraren.quanwaixingqiu.dialog;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telraren.quanwaixingqiu.R;

/**
 * Centered prompt with a title, content, and cancel and confirm buttons (texts from the caller).
 * Confirm dismisses the dialog before calling back.
 */
public class LongRestrictDialog extends Dialog {

    public interface setOnclick {
        void setonclick();
    }

    /**
     * Sets only the confirm button's text; the cancel button keeps the text from
     * dialog_long_restrict.
     */
    public LongRestrictDialog(AppCompatActivity activity, String title, String content, String confirm, setOnclick onclick) {
        super(activity, R.style.NormalDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_long_restrict);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirm);
        // Cancel never calls onclick.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            // The callback may be null, in which case confirm only closes the dialog.
            if (onclick != null) {
                onclick.setonclick();
            }
        });
    }
}
