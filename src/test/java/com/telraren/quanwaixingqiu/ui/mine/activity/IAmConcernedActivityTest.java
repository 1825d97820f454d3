/*
 * Drives the Mine tab's fan list and mutual list against a test backend. setUp makes two other
 * accounts follow user 10001 through the API and then signs in as 10001, so the fan list opens
 * with two rows. The test narrows the fan list with the search box and follows the remaining fan
 * back. It then checks the row, the toast and both users' circleNum, and finally finds that user
 * on the mutual list. Each test gets its own backend, which tearDown stops.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fan (圈粉) and mutual (圈友) lists from the Mine tab; following back makes a 圈友. */
@RunWith(RobolectricTestRunner.class)
public class IAmConcernedActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before any login or API call below, since they all go to it.
        backend = TestBackend.start();
        // 山海 and 晚风 follow 林间小鹿
        Session.login("13800000002");
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10001").isSucc());
        Session.login("13800000003");
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10001").isSucc());
        // Signing in last leaves the session as the followed user 10001, whose fan list the test
        // reads.
        Session.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clicks a Mine entry, takes the list screen it starts and waits until its adapter has rows,
     * because the list fills after the screen opens.
     */
    private static IAmConcernedActivity open(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        IAmConcernedActivity list = Screens.next(main, IAmConcernedActivity.class);
        Await.until(() -> ((RecyclerView) list.findViewById(R.id.rlv_list)).getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The row's text has its ends trimmed and newlines turned into spaces, so a row that spans
     * several lines compares as one line, e.g. "关注 晚风 1条动态".
     */
    private static String row(IAmConcernedActivity activity, int i) {
        return Ui.text(Ui.row(activity.findViewById(R.id.rlv_list), i)).trim().replace("\n", " ");
    }

    @Test
    public void fansAreFollowedBackAndBecomeMutual() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.ll_concern_my) != null);

        IAmConcernedActivity fans = open(main, R.id.ll_concern_my);
        assertEquals("圈粉", ((TextView) fans.findViewById(R.id.center_title)).getText().toString());
        RecyclerView list = fans.findViewById(R.id.rlv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // A fan who has not been followed back yet shows the 关注 button text first in the row.
        assertEquals("关注 晚风 1条动态", row(fans, 0));

        EditText search = fans.findViewById(R.id.et_input);
        search.setText("山海");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // With the search down to one row, this row's follow-status button follows that fan back.
        Ui.row(list, 0).findViewById(R.id.tv_follow_status).performClick();
        // Following back changes the row's leading label from 关注 to 圈友.
        Await.until(() -> row(fans, 0).startsWith("圈友"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The follow-back shows in the backend as circleNum on both users, the followed and the
        // follower.
        assertEquals(1, ((Number) backend.find("users", "id", "10001").get("circleNum")).intValue());
        assertEquals(2, ((Number) backend.find("users", "id", "10002").get("circleNum")).intValue());

        IAmConcernedActivity mutual = open(main, R.id.ll_my_concern);
        assertEquals("圈友", ((TextView) mutual.findViewById(R.id.center_title)).getText().toString());
        assertEquals(1, ((RecyclerView) mutual.findViewById(R.id.rlv_list)).getAdapter().getItemCount());
        // The mutual row has no follow button text, only the name and moment count.
        assertEquals("山海 1条动态", row(mutual, 0));
    }
}
