/*
 * Follows user 10003 from the Discover tab into the online circle categories and into a circle
 * made by user 10002. The first category row must begin with 兴趣爱好 and show the new circle. Its
 * more button opens CircleDetailsActivity, whose popular list leads both to CircleProfileActivity
 * and to entering the chat. Entering passes through JoinCircleLoadingActivity, which finishes
 * before TUIGroupChatActivity starts with the circle id as chatId; the join is then checked in the
 * backend table and in the circle's member list.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleDetailsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleProfileActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Discover → 圈子 → 线上: circles by category, a category's list, a circle's profile, entering. */
@RunWith(RobolectricTestRunner.class)
public class CircleOnlineFragmentTest {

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
    public void browsesACategoryAndEntersACircle() {
        String id = Circles.online("13800000002", "吉他弹唱", "1");
        Session.login("13800000003");
        ImLogin.now();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_circle) != null);
        main.findViewById(R.id.rl_circle).performClick();
        // Waits for both the view and a non-empty adapter, since the list view can exist before
        // its categories arrive.
        Await.until(() -> main.findViewById(R.id.rlv_view) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_view)).getAdapter().getItemCount() > 0);
        RecyclerView categories = main.findViewById(R.id.rlv_view);
        String firstRow = Ui.text(Ui.row(categories, 0));
        assertTrue(firstRow, firstRow.startsWith("兴趣爱好") && firstRow.contains("吉他弹唱"));

        Ui.row(categories, 0).findViewById(R.id.iv_more).performClick();
        CircleDetailsActivity category = Ui.next(CircleDetailsActivity.class);
        RecyclerView circles = category.findViewById(R.id.rlv_popular_circles);
        // The category holds two circles, the one made here and one other, with the new one first.
        Await.until(() -> circles.getAdapter().getItemCount() == 2);
        assertTrue(Ui.text(Ui.row(circles, 0)).contains("吉他弹唱"));

        Ui.row(circles, 0).findViewById(R.id.riv_img).performClick();
        CircleProfileActivity profile = Ui.next(CircleProfileActivity.class);
        Await.until(() -> Ui.text(profile.findViewById(R.id.tv_name)).contains("吉他弹唱"));
        String shown = Ui.text(profile.getWindow().getDecorView());
        // "1人 " is the creator alone, before 10003 joins. Each assertTrue message is the full
        // text, so a failure prints what was shown.
        assertTrue(shown, shown.contains("1人 ") && shown.contains("兴趣爱好") && shown.contains("线上交流圈"));

        Ui.row(circles, 0).findViewById(R.id.tv_enter_chat).performClick();
        JoinCircleLoadingActivity loading = Ui.next(JoinCircleLoadingActivity.class);
        Await.until(loading::isFinishing);
        // The chat id is the circle id, and user 10003 now appears both in the circleMembers table
        // and in Circles.members.
        assertEquals(id, Ui.next(TUIGroupChatActivity.class).getIntent().getStringExtra("chatId"));
        assertNotNull(backend.find("circleMembers", "userId", "10003"));
        assertTrue(Circles.members(id).contains("10003"));
    }
}
