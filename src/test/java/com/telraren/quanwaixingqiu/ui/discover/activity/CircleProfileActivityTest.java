/*
 * Runs one online circle's profile through its states as a non-creator. 10002 creates the circle
 * via Circles.online, then 10003 signs into the app and IM and opens the profile by the circle id.
 * The same button follows, and once following it unfollows and quits, so after each step the test
 * checks the backend follow and member tables and the IM group. Entering the chat goes through the
 * loading screen into the group chat.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.home.activity.OthersHomepageActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An online circle's profile: follow, enter (a member, also of its IM group), unfollow and quit, creator. */
@RunWith(RobolectricTestRunner.class)
public class CircleProfileActivityTest {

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
    public void followsEntersAndQuits() {
        String id = Circles.online("13800000002", "吉他弹唱", "1");
        Session.login("13800000003");
        ImLogin.now();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleProfileActivity.class).putExtra("id", id);
        CircleProfileActivity profile = Robolectric.buildActivity(CircleProfileActivity.class, intent).setup().get();
        TextView follow = profile.findViewById(R.id.tv_follow_the_circle);
        // Waiting for the initial label ensures the follow state has loaded before the click.
        Await.until(() -> "关注圈子".contentEquals(follow.getText()));

        follow.performClick();
        Await.until(() -> "取消关注圈子".contentEquals(follow.getText()));
        assertEquals("10003", backend.find("circleFollows", "circleId", id).get("userId"));

        profile.findViewById(R.id.tv_enter_group_chat).performClick();
        JoinCircleLoadingActivity loading = Ui.next(JoinCircleLoadingActivity.class);
        Await.until(loading::isFinishing);
        // Entering must add 10003 to the IM group itself, not only to the server's records.
        Ui.next(TUIGroupChatActivity.class);
        assertTrue(Circles.members(id).contains("10003"));

        // A second click on the same button, now labelled 取消关注圈子, unfollows and also quits the
        // circle.
        follow.performClick();
        Await.until(() -> "已退出圈子".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注圈子", follow.getText().toString());
        assertNull(backend.find("circleFollows", "circleId", id));
        // Checks the whole table's text form, so no member row anywhere may hold userId=10003.
        assertFalse(String.valueOf(backend.table("circleMembers")).contains("userId=10003"));
        assertFalse(Circles.members(id).contains("10003"));

        profile.findViewById(R.id.ll_creator).performClick();
        // The creator link carries the creator's id, 10002.
        assertEquals("10002", Ui.started(OthersHomepageActivity.class).getStringExtra("userId"));
    }
}
