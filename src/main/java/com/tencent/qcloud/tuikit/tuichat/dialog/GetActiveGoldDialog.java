/*
 * Shows a full-width, centred dialog that displays the get_gold drawable and closes when its close
 * icon is tapped.
 */
package com.tencent.qcloud.tuikit.tuichat.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;

public class GetActiveGoldDialog extends AlertDialog implements android.view.View.OnClickListener {

    private Activity mActivity;
    private boolean isPay;
    private String mCircleId;
    private double mAccountGold;
    ImageView iv_gold_pic;
    ImageView iv_gold_close;

    /**
     * Keeps the activity for Glide, which ties the image load to that activity's lifecycle.
     */
    public GetActiveGoldDialog(Activity context) {
        super(context, R.style.NormalDialogStyle);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_gold_anim);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // -1 is MATCH_PARENT, so the dialog window is as wide as the screen.
            lp.width = -1;
            dialogWindow.setAttributes(lp);
        }
        iv_gold_close = findViewById(R.id.iv_gold_close);
        iv_gold_pic = findViewById(R.id.iv_gold_pic);
        // The drawable is loaded by its resource id through Glide, not set directly on the view.
        Glide.with(mActivity)
                .load(Integer.valueOf(R.drawable.get_gold))
                .into(iv_gold_pic);
        iv_gold_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the close icon is wired to this listener, so a tap on it is the one click that
        // dismisses the dialog.
        if (viewId == R.id.iv_gold_close) {
            dismiss();
        }
    }
}
