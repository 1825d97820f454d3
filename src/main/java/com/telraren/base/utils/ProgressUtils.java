/*
 * Shows one modal ProgressDialog at a time from a static field and dismisses it, ignoring the
 * error raised when its window is already gone.
 */
package com.telraren.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The single global loading dialog.
 */
public class ProgressUtils {

    /**
     * Static, so the dialog stays reachable across screens until dissDialog clears it.
     */
    private static ProgressDialog sDialog;

    public static void showDialog(Context context, String msg) {
        // Closes any earlier dialog first, so only one is ever shown.
        dissDialog();
        // A null context or a finishing Activity skips showing, because a dialog window cannot be
        // attached to either.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(msg);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dissDialog() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The owning screen is already destroyed.
                }
            }
            // Cleared even when dismiss threw, so a dead dialog is never reused.
            sDialog = null;
        }
    }
}
