/*
 * Checks SplitEditTextView on its own, inside a plain Activity with a plain Application. Keys are
 * appended one at a time to its text, and the test reads getContent, the cursor and the soft
 * keyboard's visibility through Robolectric's input method shadow.
 */
package com.telraren.quanwaixingqiu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInputMethodManager;

/** The six-cell code box: digits only, one per cell, input complete (keyboard away) at six. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplitEditTextViewTest {

    @Test
    public void takesSixDigitsThenCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplitEditTextView code = new SplitEditTextView(activity, null);
        activity.setContentView(code);
        code.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that its hiding at six digits can be observed.
        imm.showSoftInput(code, 0);
        ShadowInputMethodManager shadowImm = shadowOf(imm);

        // Seven keys, two of them not digits. The letter and the dash are dropped, leaving five
        // digits, the cursor at 5 and the keyboard still shown.
        for (String key : new String[]{"1", "a", "2", "3", "-", "4", "5"}) {
            code.getText().append(key);
        }
        assertEquals("12345", code.getContent());
        assertEquals(5, code.getSelectionStart());
        assertTrue(shadowImm.isSoftInputVisible());

        // The sixth digit completes the code and hides the keyboard. A seventh is then refused, so
        // the content stays at six digits.
        code.getText().append("6");
        assertEquals("123456", code.getContent());
        assertFalse(shadowImm.isSoftInputVisible());

        code.getText().append("7");
        assertEquals("123456", code.getContent());
    }
}
