/*
 * Signs in user 10001, starts the IM login, then injects pushes with JPushInterface.push. Their
 * effect is checked through the badge count in the badge_sp preferences, the broadcasts the
 * application sent and the api2 log. push reports whether a message was delivered, so the first
 * probe is repeated until it is accepted, and only then do the real assertions start.
 */
package com.telraren.quanwaixingqiu.jpush;

import android.app.Application;
import android.content.Intent;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push for the signed-in user reaches the manifest's receiver; a notification raises the badge. */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static int badge(Application app) {
        // Mode 0 is Context.MODE_PRIVATE; the count reads 0 until a badge has been stored.
        return app.getSharedPreferences("badge_sp", 0).getInt("badge_count", 0);
    }

    @Test
    public void notificationRaisesTheBadgeAndACustomMessageIsOnlyLogged() {
        Application app = RuntimeEnvironment.getApplication();
        Session.login("13800000001");
        AccountManger.getInstance().loginTim();
        // The probe is a custom message, not a notification, so it leaves the badge at 0, as the
        // later wait for 1 shows.
        Await.until(() -> JPushInterface.push(app, "10001", false, "系统消息", "probe", null));

        // A push aimed at another user id is not delivered.
        assertFalse(JPushInterface.push(app, "10002", true, "新消息", "给别人的", null));
        assertTrue(JPushInterface.push(app, "10001", true, "新消息", "山海关注了你", "{\"type\":1}"));
        Await.until(() -> badge(app) == 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The badge update is the last broadcast sent, and it carries the new count of 1.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(1, badge.getIntExtra("badge_count", 0));

        // A null user id reaches any user. With the flag false this is a custom message that only
        // shows in the api2 log and leaves the badge at 1, while the notification after it raises
        // the badge to 2.
        assertTrue(JPushInterface.push(app, null, false, "活动", "周末线下聚会报名开始", null));
        Await.until(() -> ShadowLog.getLogsForTag("api2").stream()
                .anyMatch(l -> l.msg.contains("周末线下聚会报名开始")));
        assertEquals(1, badge(app));
        assertTrue(JPushInterface.push(app, null, true, "活动", "报名即将截止", null));
        Await.until(() -> badge(app) == 2);
    }
}
