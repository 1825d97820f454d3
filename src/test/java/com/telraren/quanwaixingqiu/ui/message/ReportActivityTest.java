/*
 * Robolectric tests for the static matching screen's rules dialog and its report flow, each run
 * with 13800000001 logged in against a test backend that setUp starts and tearDown stops. The
 * report test first picks a reason by row position and checks the report row stored on the server.
 * It then builds a second report screen directly, turns the block switch on, and checks that this
 * report fails and adds no row.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The static matching screen's 举报 (a reason and the block switch) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theRulesCloseFromTheirIcon() {
        // Clicking the rules text opens a dialog, and Ui.inDialog finds the close icon inside it.
        MatchingNormalActivity matching = Robolectric.buildActivity(MatchingNormalActivity.class).setup().get();
        matching.findViewById(R.id.tv_matching_rules).performClick();
        Ui.inDialog(R.id.iv_dialog_close).performClick();
        Await.until(() -> true);
        // The latest dialog stays reachable after it is dismissed, so isShowing being false is
        // what proves it closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportsWithTheChosenReason() {
        MatchingNormalActivity matching = Robolectric.buildActivity(MatchingNormalActivity.class).setup().get();
        matching.findViewById(R.id.tv_matching_report).performClick();
        ReportActivity report = Ui.next(ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.rcv_report);
        // Waits for all 7 reasons to load before one is picked.
        Await.until(() -> reasons.getAdapter().getItemCount() == 7);
        // Row 1 is the second reason, whose stored text is checked below.
        Ui.row(reasons, 1).performClick();
        report.findViewById(R.id.tv_report).performClick();
        // A successful report finishes the screen, so waiting on isFinishing covers the
        // asynchronous request.
        Await.until(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = backend.find("reports", "userId", "10001");
        assertEquals("色情骚扰", row.get("reason"));
        // isBlacken is stored as 0 when the block switch is left off.
        assertEquals(0, row.get("isBlacken"));

        // Built directly rather than from the matching screen, so it gets none of the extras that
        // screen may pass; the wait below expects a failure toast instead of success.
        ReportActivity blocking = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ((SwitchButton) blocking.findViewById(R.id.black_switch_button)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the switch's animation
        blocking.findViewById(R.id.tv_report).performClick();
        Await.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Still one row: the failed report stored nothing.
        assertEquals(1, backend.table("reports").size());
    }
}
