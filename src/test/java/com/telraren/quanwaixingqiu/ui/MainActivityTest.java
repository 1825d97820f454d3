/*
 * Drives MainActivity under Robolectric against a test backend started fresh before each test and
 * stopped after it. The first test sends IM messages to user 10001 before she signs in, then
 * clicks through every bottom tab. After each click, assertShown checks that exactly one fragment,
 * of the expected class, is visible, and the message tab's badge must count the unread chats plus
 * the system notices. Finally the centre button opens publishing while signed in and the login
 * screen once signed out. The second test holds one backend reply until the activity has been
 * destroyed, then lets it arrive.
 */
package com.telraren.quanwaixingqiu.ui;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telraren.quanwaixingqiu.AppApplication;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.backend.Reply;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImPeer;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.discover.DiscoverFragment;
import com.telraren.quanwaixingqiu.ui.home.HomeFragment;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.telraren.quanwaixingqiu.ui.message.MessageFragment;
import com.telraren.quanwaixingqiu.ui.mine.MineFragment;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs: four tabs, the centre button to publish, the unread badge on the message tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Each test starts signed out; the first test signs in itself, only after its messages are
        // sent.
        AccountManger.getInstance().logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tabsShowTheirPagesTheCentrePublishesAndUnreadChatsShowOnTheBadge() {
        // 山海 (10002) writes twice to 林间小鹿 (10001) while she is away
        ImPeer.sendText("10002", "10001", "在吗");
        ImPeer.sendText("10002", "10001", "周末一起去爬山？");
        // The order matters: the messages are sent first, the IM session is dropped, and only then
        // does the account sign in and the SDK start, so the messages exist before 10001 opens the
        // app.
        V2TIMManager.getInstance().logout(null);
        Session.login("13800000001");
        AppApplication.getInstance().initSDK();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, HomeFragment.class);
        // The two arrays are paired by index and end on ll_a, so Home, visible at start, is also
        // reached by a click.
        int[] tabs = {R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_a};
        Class<?>[] pages = {DiscoverFragment.class, MessageFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertShown(main, pages[i]);
            if (pages[i] == MessageFragment.class) {
                TextView badge = main.findViewById(R.id.tv_msg);
                // the two chat messages and the unread system notices (type 3, to everyone)
                String unread = String.valueOf(2 + backend.table("userMessages").stream()
                        .filter(m -> "3".equals(String.valueOf(m.get("type")))).count());
                // The expected text is 2 plus the count of type-3 rows; String.valueOf lets type
                // be stored as a number or as text. With three such rows, for example, the badge
                // must read 5, and it must also be shown.
                Await.until(() -> badge.isShown() && unread.equals(badge.getText().toString()));
            }
        }
        click(main, R.id.iv_e);
        Screens.next(main, PublishActivity.class);

        // With nobody signed in, the same centre button leads to the one-key login screen instead
        // of publishing.
        AccountManger.getInstance().logout();
        click(main, R.id.iv_e);
        Screens.next(main, OneKeyLoginActivity.class);
    }

    /** The home page's replies that come after Main was closed reach none of its unbound views. */
    @Test
    public void closingDuringALoadDropsItsReplies() throws Exception {
        Session.login("13800000001");
        CountDownLatch closed = new CountDownLatch(1);
        // The handler blocks on the latch, so this reply cannot be sent before the activity below
        // is destroyed; an interrupt surfaces as IllegalStateException.
        backend.route(Backend.API + "/user/authenticaInfo", req -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Reply.ok(new HashMap<>());
        });
        // Runs the whole lifecycle through to destroy while the request made on creation is still
        // held by the route above.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        closed.countDown();
        // The pause lets the released reply arrive, and idling the main looper then runs any
        // callback it posted; the test passes if none of them throws against the destroyed
        // activity.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab's page is the one visible fragment. */
    private static void assertShown(MainActivity main, Class<?> page) {
        // The condition holds at once, so Await.until returns without waiting for any state before
        // the fragment list is read.
        Await.until(() -> true);
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible++;
                assertEquals(page, f.getClass());
            }
        }
        // Exactly one visible fragment is required: none, or a second one, fails even when the
        // class matched.
        assertEquals(1, visible);
        assertTrue(main.findViewById(R.id.fl_change).isShown());
    }
}
