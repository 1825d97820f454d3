/*
 * Checks the offline part of the circle page for user 10003 after user 10002 creates two
 * activities, one two days out and one seven days out. The activity and theme lists are read
 * first, then the activities are re-sorted through the sort dialog. A theme row opens
 * FilterResultsActivity, and the all-themes screen picks a theme and confirms. Its result row then
 * starts OfflineCircleDetailsActivity with the hike's id, the id returned by Circles.offline.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleThemeActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.FilterResultsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.OfflineCircleDetailsActivity;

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

/** Discover → 圈子 → 线下: activities and their order, themes, a theme's activities (filter results). */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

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
    public void listsActivitiesByOrderAndTheme() {
        String hiking = Circles.offline("13800000002", "西山徒步", "1", day(2), 0);
        Circles.offline("13800000002", "剧本杀之夜", "3", day(7), 10);
        Session.login("13800000003");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_circle) != null);
        main.findViewById(R.id.rl_circle).performClick();
        Await.until(() -> main.findViewById(R.id.tv_offline_tab) != null);
        main.findViewById(R.id.tv_offline_tab).performClick();
        RecyclerView activities = main.findViewById(R.id.rv_offline);
        RecyclerView themes = main.findViewById(R.id.rv_theme);
        // Three activities, the two made here plus one more, and six themes; in the default order
        // 剧本杀之夜 comes before 西山徒步.
        Await.until(() -> rows(activities) == 3 && rows(themes) == 6);
        assertTrue(Ui.text(Ui.row(activities, 0)).contains("剧本杀之夜"));
        assertTrue(Ui.text(Ui.row(activities, 1)).contains("西山徒步"));

        main.findViewById(R.id.tv_sort).performClick();
        Await.until(() -> true);
        Ui.inDialog(R.id.tv_start_earliest).performClick();
        // Sorted by earliest start, the hike (two days out) moves ahead of 剧本杀之夜 (seven days out).
        Await.until(() -> Ui.text(Ui.row(activities, 0)).contains("西山徒步"));
        assertTrue(Ui.text(Ui.row(activities, 1)).contains("剧本杀之夜"));

        // The third theme row lists only 剧本杀之夜, the activity created with "3".
        Ui.row(themes, 2).performClick();
        FilterResultsActivity byTheme = Ui.next(FilterResultsActivity.class);
        RecyclerView found = byTheme.findViewById(R.id.rv_content);
        Await.until(() -> rows(found) == 1);
        assertTrue(Ui.text(Ui.row(found, 0)).contains("剧本杀之夜"));

        main.findViewById(R.id.tv_all_theme).performClick();
        CircleThemeActivity all = Ui.next(CircleThemeActivity.class);
        RecyclerView allThemes = all.findViewById(R.id.rv_content);
        Await.until(() -> rows(allThemes) == 6);
        // Selecting the first theme and confirming narrows the results to the hike, created with
        // "1"; tapping that row's root view starts the details screen.
        Ui.row(allThemes, 0).findViewById(R.id.rl_theme).performClick();
        all.findViewById(R.id.tv_confirm).performClick();
        FilterResultsActivity hikes = Ui.next(FilterResultsActivity.class);
        RecyclerView hikeList = hikes.findViewById(R.id.rv_content);
        Await.until(() -> rows(hikeList) == 1);
        Ui.row(hikeList, 0).findViewById(R.id.rl_root_view).performClick();
        assertEquals(hiking, Ui.started(OfflineCircleDetailsActivity.class).getStringExtra("id"));
    }

    /**
     * Counts the adapter's data list rather than getItemCount, which in BaseQuickAdapter can also
     * count header, footer and empty views.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Formats today plus the given days as yyyy-MM-dd. The L suffix makes the product a long, so
     * day(2) adds 172800000 ms, and counts above 24 cannot overflow int arithmetic.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }
}
