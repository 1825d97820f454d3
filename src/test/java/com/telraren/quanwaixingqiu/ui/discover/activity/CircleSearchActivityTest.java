/*
 * Searches circles by name from the Discover tab. 10002 creates one online and one offline circle
 * whose names share 吉他, and 10003 opens the search screen through the tab and the circle page. The
 * screen holds one fragment per kind, each with its own list: list finds a fragment's
 * RecyclerView, and countRows reads its adapter's data. The test checks both lists after a first
 * search, which screen each result opens, and that a second search refreshes both.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.discover.fragment.SearchOnfflineFragment;
import com.telraren.quanwaixingqiu.ui.discover.fragment.SearchOnlineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discover → 圈子 → search: online and offline results by name, a second search, their screens. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void findsOnlineAndOfflineCirclesByName() {
        // 7 × 86,400,000 ms is seven days ahead, formatted as the yyyy-MM-dd day Circles.offline
        // expects, so the offline circle lies in the future.
        String nextWeek = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 7 * 86400000L));
        String online = Circles.online("13800000002", "吉他弹唱", "1");
        String offline = Circles.offline("13800000002", "吉他露营", "1", nextWeek, 0);
        Session.login("13800000003");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        // Each view exists only after the previous click's page has loaded, hence the waits
        // between clicks.
        Await.until(() -> main.findViewById(R.id.rl_circle) != null);
        main.findViewById(R.id.rl_circle).performClick();
        Await.until(() -> main.findViewById(R.id.tv_circle_search) != null);
        main.findViewById(R.id.tv_circle_search).performClick();
        CircleSearchActivity search = Ui.next(CircleSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("吉他");
        search.findViewById(R.id.tv_search).performClick();
        Await.until(() -> true);
        // Both lists are looked up once and reused after the later search, so the fragments and
        // their lists must survive a new search.
        RecyclerView onlineList = list(search, SearchOnlineFragment.class);
        RecyclerView offlineList = list(search, SearchOnfflineFragment.class);
        Await.until(() -> countRows(onlineList) == 1 && countRows(offlineList) == 1);
        assertTrue(Ui.text(Ui.row(onlineList, 0)).contains("吉他弹唱"));
        // The offline tab is opened before the offline row is read.
        search.findViewById(R.id.tv_offline_tab).performClick();
        Await.until(() -> true);
        assertTrue(Ui.text(Ui.row(offlineList, 0)).contains("吉他露营"));

        // An offline result opens its details screen and an online result its profile, each passed
        // the circle id.
        Ui.row(offlineList, 0).findViewById(R.id.tv_enter_chat).performClick();
        assertEquals(offline, Ui.started(OfflineCircleDetailsActivity.class).getStringExtra("id"));
        Ui.row(onlineList, 0).findViewById(R.id.riv_img).performClick();
        assertEquals(online, Ui.started(CircleProfileActivity.class).getStringExtra("id"));

        ((EditText) search.findViewById(R.id.et_search)).setText("露营");
        search.findViewById(R.id.tv_search).performClick();
        // 露营 matches only the offline name, so the online list empties while the offline one keeps
        // its row.
        Await.until(() -> countRows(onlineList) == 0);
        assertEquals(1, countRows(offlineList));
    }

    /**
     * Returns the rlv_view list inside the first attached fragment of the given type; the
     * fragment's view must exist, and a missing fragment fails with AssertionError.
     */
    private static RecyclerView list(CircleSearchActivity search, Class<? extends Fragment> type) {
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView().findViewById(R.id.rlv_view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Rows of data, not counting the empty view. */
    private static int countRows(RecyclerView list) {
        // getItemCount would include the empty view, so an empty list would read as 1; the data
        // list reads 0.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
