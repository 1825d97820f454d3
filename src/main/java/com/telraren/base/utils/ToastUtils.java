package com.telraren.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.example.framwork.utils.ToastUtil;

public class ToastUtils extends ToastUtil {

    /** A toast shown in the middle of the screen. */
    public static void showCustom(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
