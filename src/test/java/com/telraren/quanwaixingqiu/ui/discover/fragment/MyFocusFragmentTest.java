/*
 * Drives the 关注 page for user 10001. In setUp, 10001 follows 10002 and 10003 through the API, and
 * 10003 follows back through a row written straight into the follows table. The counts then read 2
 * follows, 1 follower and 1 mutual friend. Search narrows the list, the row menu sets a remark,
 * and the first new group turns the list into group sections. Unfollowing 10003 lowers both the
 * follow and mutual counts. Each step is checked on screen, in the latest toast and in the backend
 * tables.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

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
import com.telraren.quanwaixingqiu.ui.discover.activity.GroupManagementActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.IAmConcernedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover tab's 关注 page: my follows, counts, remark, friend groups, unfollow. */
@RunWith(RobolectricTestRunner.class)
public class MyFocusFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10002").isSucc());
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10003").isSucc());
        // 10003 following 10001 back makes 10003 both the one follower and the one mutual friend
        // in the counts below.
        Map<String, Object> fan = new LinkedHashMap<>();
        fan.put("userId", "10003");
        fan.put("followUserId", "10001");
        backend.table("follows").add(fan);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads a TextView of the main activity as a string; callers compare counts such as "(2)".
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void followsCountsSearchRemarkGroupAndUnfollow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_follow) != null);
        main.findViewById(R.id.rl_follow).performClick();
        Await.until(() -> main.findViewById(R.id.rlv_list) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_list)).getAdapter().getItemCount() == 2);
        RecyclerView list = main.findViewById(R.id.rlv_list);
        assertEquals("(2)", text(main, R.id.tv_my_focus_num));
        assertEquals("(1)", text(main, R.id.tv_follow_me_num));
        assertEquals("(1)", text(main, R.id.tv_circle_friends_num));
        // 晚风 is row 0; the unfollow step later shows that this row is user 10003.
        assertEquals("晚风", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        EditText search = main.findViewById(R.id.et_search);
        // Setting the text is followed by the IME search action, which starts the search; 山
        // matches only 山海.
        search.setText("山");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("山海", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // remark 山海
        Ui.row(list, 0).findViewById(R.id.iv_arrow).performClick();
        Await.until(() -> true);
        Screens.clickInDialog("设置备注");
        ((EditText) Screens.inDialog(R.id.et_search)).setText("老同学");
        Screens.clickInDialog("确定");
        Await.until(() -> "老同学".contentEquals(((TextView) Ui.row(list, 0).findViewById(R.id.tv_name)).getText()));
        // The remark is stored against attUserId 10002, so 山海 is user 10002.
        assertEquals("老同学", backend.find("remarks", "attUserId", "10002").get("remarks"));

        // the first group turns the page into groups: 未分组 and the new one
        search.setText("");
        main.findViewById(R.id.tv_grouping).performClick();
        Await.until(() -> true);
        ((EditText) Screens.inDialog(R.id.et_search)).setText("同事");
        Screens.clickInDialog("确定");
        Await.until(() -> "设置分组".equals(text(main, R.id.tv_grouping)) && list.getAdapter().getItemCount() == 2);
        assertEquals("新建分组成功", ShadowToast.getTextOfLatestToast());
        // Both follows sit under 未分组 and the new 同事 group is empty. The replace call joins the
        // title's lines into one string for the comparison.
        assertEquals("未分组 (2)", Ui.text(Ui.row(list, 0).findViewById(R.id.ll_title)).trim().replace("\n", " "));
        assertEquals("同事 (0)", Ui.text(Ui.row(list, 1).findViewById(R.id.ll_title)).trim().replace("\n", " "));
        assertEquals("同事", backend.find("friendGroups", "userId", "10001").get("name"));
        // Once a group exists, the button reads 设置分组 and opens GroupManagementActivity.
        main.findViewById(R.id.tv_grouping).performClick();
        Screens.next(main, GroupManagementActivity.class);

        // unfollow 晚风 from its row's menu (once the last refresh has settled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After grouping, each section row holds its own RecyclerView, so the member row is looked
        // up inside the 未分组 section.
        RecyclerView members = Ui.row(list, 0).findViewById(R.id.recycler);
        Ui.row(members, 0).findViewById(R.id.iv_arrow).performClick();
        Await.until(() -> true);
        Screens.clickInDialog("取消关注");
        Await.until(() -> "(1)".equals(text(main, R.id.tv_my_focus_num)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // Dropping the follow of 10003 ends the mutual link, so the friend count falls from 1 to
        // 0.
        assertEquals("(0)", text(main, R.id.tv_circle_friends_num));
        assertTrue(backend.table("follows").stream().noneMatch(f -> "10001".equals(f.get("userId")) && "10003".equals(f.get("followUserId"))));

        main.findViewById(R.id.ll_follow_me).performClick();
        // The follows-me entry starts an activity with type "2".
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    }
}
