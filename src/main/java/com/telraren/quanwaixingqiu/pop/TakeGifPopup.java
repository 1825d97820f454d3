/*
 * An anchored action menu with a single entry that forwards a tap to the caller's
 * OnTakeGifListener, which is optional and may be null.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telraren.quanwaixingqiu.R;

/**
 * Small menu at the top right of "拍拍". "拍照" dismisses it and then calls back; a tap outside
 * dismisses it.
 */
public class TakeGifPopup extends PopupWindow {

    public interface OnTakeGifListener {
        void onTake();
    }

    public TakeGifPopup(Activity context, OnTakeGifListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_gif, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touch together with a background drawable is what lets a tap outside the menu
        // close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_take).setOnClickListener(v -> {
            // Dismissing first means the menu is already gone if the callback opens a camera or
            // another screen.
            dismiss();
            if (listener != null) {
                listener.onTake();
            }
        });
    }
}
