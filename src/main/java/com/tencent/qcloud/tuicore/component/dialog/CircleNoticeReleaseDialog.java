/*
 * Centered, full-width confirm dialog with release and cancel buttons. Callers use show(listener)
 * so the callback is set before the buttons exist. Cancel dismisses the dialog. Release only
 * invokes the listener and leaves the dialog open, so the listener's owner decides whether to
 * dismiss it.
 */
package com.tencent.qcloud.tuicore.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.R;

public class CircleNoticeReleaseDialog extends AlertDialog {
    private TextView tv_release_ok;
    private TextView tv_release_cancel;


    public CircleNoticeReleaseDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_notice);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Widens the window to the screen width; the change takes effect only once it is
            // written back through setAttributes.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            }

        tv_release_ok = findViewById(R.id.tv_release_ok);
        tv_release_cancel = findViewById(R.id.tv_release_cancel);
        tv_release_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_release_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null when the plain show() was used, and then release does
                // nothing.
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    private OnReleaseOkListener mListener;

    /**
     * Stores the callback before show() runs onCreate, so the listener is in place by the time a
     * click can happen.
     */
    public void show(OnReleaseOkListener mOnOkListener) {
        this.mListener = mOnOkListener;
        show();
    }

    public interface OnReleaseOkListener {
        void onClick();
    }
}
