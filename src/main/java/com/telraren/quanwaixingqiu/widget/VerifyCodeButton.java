package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取短信验证码按钮: 点击时先交给点击监听(发送验证码), 再开始 60 秒倒计时;
 * 倒计时中不可点, 显示"Ns后重新获取", 结束时恢复原来的文字并可再点。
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
                // 四舍五入到整秒, 开始时显示 60s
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
