package com.example.framwork.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown for the get-code button: disabled and showing the seconds left, then it shows
 * "重新获取" and is enabled again.
 */
public class TimerUtil {

    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    public void timers() {
        textView.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取");
                textView.setEnabled(true);
            }
        }.start();
    }
}
