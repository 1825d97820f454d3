/*
 * Drives friend grouping from the Discover follow page into the group management screen, where the
 * custom group 驴友 gains and then loses a member. setUp follows two users and creates the empty
 * group through the API, so the screen opens with two users under 未分组 and none in 驴友. Adding a
 * member goes through the picker screen and is checked on the backend's friendGroups row. The
 * management screen is then paused and resumed so it reloads its counts, and a row's delete button
 * removes the member again.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Custom friend grouping: members picked into a group, and swiped back to 未分组. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementActivityTest {

    /**
     * One backend per test, started before the API calls in setUp seed it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        // Each seeding call must succeed or the counts asserted later would be off; together they
        // follow 10002 and 10003 and create 驴友.
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10002").isSucc());
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10003").isSucc());
        assertTrue(Api.post("/userFriend/addFriend", "name", "驴友").isSucc());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String title(RecyclerView groups, int i) {
        // The header text is trimmed and its line breaks become spaces, so a name and count laid
        // out on two lines reads as, for example, 未分组 (2).
        return Ui.text(Ui.row(groups, i).findViewById(R.id.ll_title)).trim().replace("\n", " ");
    }

    @SuppressWarnings("unchecked")
    private List<Object> members() {
        // The raw members list of the group named 驴友; if find returns null, this throws a
        // NullPointerException.
        return (List<Object>) backend.find("friendGroups", "name", "驴友").get("members");
    }

    @Test
    public void membersAreAddedToAGroupAndRemoved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_follow) != null);
        main.findViewById(R.id.rl_follow).performClick();
        Await.until(() -> main.findViewById(R.id.tv_grouping) != null
                && "设置分组".contentEquals(((android.widget.TextView) main.findViewById(R.id.tv_grouping)).getText()));
        main.findViewById(R.id.tv_grouping).performClick();
        // The management screen is built from the intent the main screen started, and its
        // controller is kept so the lifecycle can be replayed below.
        ActivityController<GroupManagementActivity> controller = Robolectric.buildActivity(GroupManagementActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup();
        GroupManagementActivity manage = controller.get();
        RecyclerView groups = manage.findViewById(R.id.rv_group);
        // Two headers are expected: 未分组 and the one custom group.
        Await.until(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("未分组 (2)", title(groups, 0));
        assertEquals("驴友 (0)", title(groups, 1));

        // open 驴友 and its "添加成员" row
        Ui.row(groups, 1).findViewById(R.id.ll_title).performClick();
        RecyclerView inGroup = Ui.row(groups, 1).findViewById(R.id.recycler);
        // The group's inner list only exists after the header click expands it, and its row 0
        // opens the picker even while the group is empty.
        Ui.row(inGroup, 0).performClick();
        CustomGroupingActivity pick = Screens.next(manage, CustomGroupingActivity.class);
        RecyclerView users = pick.findViewById(R.id.rv_content);
        Await.until(() -> users.getAdapter().getItemCount() == 2);
        // Picks the second listed user, which the assertion below shows is 10002.
        Ui.row(users, 1).performClick();
        pick.findViewById(R.id.tv_confirm).performClick();
        Await.until(pick::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10002", members().get(0));

        // Pausing and resuming makes the screen reload, after which 驴友 counts 1 and 未分组 drops to
        // 1.
        controller.pause().resume();
        Await.until(() -> "驴友 (1)".equals(title(groups, 1)));
        assertEquals("未分组 (1)", title(groups, 0));

        Ui.row(groups, 1).findViewById(R.id.ll_title).performClick();
        // After the reload the header is clicked again so the group's member row, with its delete
        // button, can be reached.
        RecyclerView group = Ui.row(groups, 1).findViewById(R.id.recycler);
        Ui.row(group, 0).findViewById(R.id.btn_delete).performClick();
        Await.until(() -> "驴友 (0)".equals(title(groups, 1)));
        assertEquals("已移出分组", ShadowToast.getTextOfLatestToast());
        assertTrue(members().isEmpty());
        // The removed member goes back to 未分组, restoring its count to 2.
        assertEquals("未分组 (2)", title(groups, 0));
    }
}
