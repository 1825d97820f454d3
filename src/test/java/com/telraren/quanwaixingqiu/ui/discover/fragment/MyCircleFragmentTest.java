/*
 * Builds three circles before the UI opens. User 10002 makes an online circle that is joined and
 * an offline activity for tomorrow that is signed up for; user 10003 makes an online circle with
 * one message. The 我的圈子 tab then shows one created circle with that last message and one joined
 * circle. The signed-up activity shows only after switching from today's view with ll_start.
 * Search finds the joined circle by part of its name, and tapping it passes through
 * JoinCircleLoadingActivity into that circle's group chat, after which 10003 is among its members.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.MyCircleSearchActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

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

/** Discover → 关注 → 我的圈子: created, joined and signed-up circles, the last message, search. */
@RunWith(RobolectricTestRunner.class)
public class MyCircleFragmentTest {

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
    public void listsMyCirclesBySectionAndFindsThem() {
        // Now plus 86400000 ms, one day, formatted as yyyy-MM-dd, so the activity falls outside
        // today's view.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        String joined = Circles.online("13800000002", "吉他弹唱", "1");
        String activity = Circles.offline("13800000002", "湖边烧烤", "6", tomorrow, 0);
        String mine = Circles.online("13800000003", "夜跑小分队", "5");
        Circles.say(mine, "今晚七点江边见");
        // Both joins go through Circles.call and must succeed before MainActivity is built, so the
        // tab loads with them in place.
        assertTrue(Circles.call("/circle/joinCircle", "circleId", joined).isSucc());
        assertTrue(Circles.call("/circleActivity/joinCircleActivity", "circleId", activity).isSucc());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_follow) != null);
        main.findViewById(R.id.rl_follow).performClick();
        Await.until(() -> main.findViewById(R.id.tab_layout) != null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The joined count reaching (1) is the sign that the tab has loaded; the other counts and
        // lists are read after it.
        Await.until(() -> "(1)".contentEquals(((TextView) main.findViewById(R.id.tv_powder_num)).getText()));

        assertEquals("(1)", ((TextView) main.findViewById(R.id.tv_create_num)).getText().toString());
        String created = Ui.text(Ui.row(main.findViewById(R.id.rcv_create_list), 0));
        assertTrue(created, created.contains("夜跑小分队") && created.contains("今晚七点江边见"));
        assertTrue(Ui.text(Ui.row(main.findViewById(R.id.rcv_powder_list), 0)).contains("吉他弹唱"));
        // applied: today's tab (the default) is empty, the activity is tomorrow
        assertEquals("(0)", ((TextView) main.findViewById(R.id.tv_apply_num)).getText().toString());
        main.findViewById(R.id.ll_start).performClick();
        Await.until(() -> "(1)".contentEquals(((TextView) main.findViewById(R.id.tv_apply_num)).getText()));
        assertTrue(Ui.text(Ui.row(main.findViewById(R.id.rcv_circle_list), 0)).contains("湖边烧烤"));

        // main.findViewById would return the first et_search in the whole hierarchy, which may sit
        // on another page. So the walk climbs from the created list until an ancestor holds one,
        // and clicks that box.
        View page = (View) main.findViewById(R.id.rcv_create_list).getParent();
        while (page.findViewById(R.id.et_search) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.et_search).performClick();
        MyCircleSearchActivity search = Ui.next(MyCircleSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("弹唱");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.rv_my_circle_search);
        // 弹唱 matches only 吉他弹唱 among this user's circles, hence one row.
        Await.until(() -> found.getAdapter().getItemCount() == 1);
        Ui.row(found, 0).performClick();
        JoinCircleLoadingActivity loading = Ui.next(JoinCircleLoadingActivity.class);
        Await.until(loading::isFinishing);
        assertEquals(joined, Ui.next(TUIGroupChatActivity.class).getIntent().getStringExtra("chatId"));
        assertTrue(Circles.members(joined).contains("10003"));
    }
}
