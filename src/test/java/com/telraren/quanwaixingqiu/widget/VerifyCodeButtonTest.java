/*
 * Checks VerifyCodeButton's countdown on the main looper, which Robolectric advances only when
 * told. A click runs the listener once and starts a disabled 60-second countdown, and clicks
 * during it are refused. When the countdown ends, the button is enabled again with its earlier
 * text.
 */
package com.telraren.quanwaixingqiu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The SMS-code button: a click sends, then it counts down disabled and comes back with its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerifyCodeButtonTest {

    @Test
    public void clickCountsDownDisabledThenReenablesWithItsText() {
        VerifyCodeButton button = new VerifyCodeButton(RuntimeEnvironment.getApplication(), null);
        button.setText("获取验证码");
        // A one-element array lets the lambda count clicks.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);

        assertTrue(button.performClick());
        // Idling the looper lets the countdown's first text be in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        assertFalse(button.isEnabled());
        assertEquals("60s后重新获取", button.getText().toString());

        // Ten seconds on: 60 - 10 = 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s后重新获取", button.getText().toString());
        // a click while counting sends nothing
        assertFalse(button.performClick());
        assertEquals(1, clicks[0]);

        // The remaining 50 seconds bring the total to 60 and end the countdown; the button then
        // accepts a click again, and the count reaches 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.performClick());
        assertEquals(2, clicks[0]);
    }
}
