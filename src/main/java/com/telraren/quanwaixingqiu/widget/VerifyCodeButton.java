package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button that requests an SMS code. A click goes to the click listener (sends the code), then a
 * 60-second countdown starts. Meanwhile it is disabled and shows "Ns后重新获取"; at the end its
 * original text returns and it is clickable again.
 */
public class VerifyCodeButton extends AppCompatTextView {
    public static final int COUNT_DOWN_SECONDS = 60;
    private CharSequence normalText;
    private CountDownTimer timer;

    public VerifyCodeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = super.performClick();
        startCountDown();
        return handled;
    }

    private void startCountDown() {
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded to whole seconds, so it starts at 60s
                setText((millisUntilFinished + 500) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
