/*
 * Runs a matched voice call screen against the test backend, with the user logged in to the app
 * and then to the IM service. The call is started with the extras a voice match passes, and the
 * peer's name and info are read. Then 65 simulated seconds are counted, the call is shrunk to the
 * floating bubble and the activity is destroyed. The talk time must reach the backend, and hanging
 * up from the bubble on MainActivity must clear the call start time and remove the bubble.
 */
package com.tencent.liteav.trtccalling.ui.audiocall;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telraren.base.QuickApplication;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.tencent.liteav.trtccalling.R;
import com.tencent.liteav.trtccalling.model.TUICalling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A matched voice call, shrunk to the floating bubble and hung up from there. */
@RunWith(RobolectricTestRunner.class)
public class MatchingAudioCallActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        AccountManger.getInstance().loginTim();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void callShowsThePeerCountsTalkTimeShrinksToTheBubbleAndHangsUpThere() {
        // as MatchingActivity starts it for a voice match
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingAudioCallActivity.class)
                .putExtra("role", TUICalling.Role.CALL)
                .putExtra("userIDs", new String[]{"10002"})
                .putExtra("isMatching", true);
        // setup runs the activity through to resumed, and the controller is kept so the activity
        // can be destroyed later.
        ActivityController<MatchingAudioCallActivity> controller = Robolectric.buildActivity(MatchingAudioCallActivity.class, intent).setup();
        MatchingAudioCallActivity call = controller.get();
        // The peer's name arrives after the screen starts, so it is polled.
        Await.until(() -> "山海".equals(text(call.findViewById(R.id.call_ta_name))));
        assertEquals("上海市 • 30 • 程序员", text(call.findViewById(R.id.call_ta_info)));

        // Sixty-five one-second steps give 01:05, that is 1 minute and 65 - 60 = 5 seconds.
        for (int second = 0; second < 65; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("01:05", text(call.findViewById(R.id.call_time)));
        // Shrinking to the bubble and then destroying the activity leaves the call open outside
        // it; the test waits until the backend stores 65 as the talk time.
        call.findViewById(R.id.call_float).performClick();
        controller.destroy();
        Await.until(() -> talkNum() == 65);

        // A new MainActivity hosts the bubble's hang-up view, looked up through the app's R rather
        // than the calling module's R.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View hangup = main.findViewById(com.telraren.quanwaixingqiu.R.id.tv_floating_hangup);
        hangup.performClick();
        Await.until(() -> QuickApplication.get().getCallStartTime() == 0);
        assertNull(main.findViewById(com.telraren.quanwaixingqiu.R.id.tv_floating_hangup));
    }

    /**
     * Returns the talkNum of the transcript row from 10001 to 10002, or -1 when there is no such
     * row, so a missing row never matches 65.
     */
    private int talkNum() {
        for (Map<String, Object> t : backend.table("chatTranscripts")) {
            if ("10001".equals(t.get("userId")) && "10002".equals(t.get("chatUserId"))) {
                return ((Number) t.get("talkNum")).intValue();
            }
        }
        return -1;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
