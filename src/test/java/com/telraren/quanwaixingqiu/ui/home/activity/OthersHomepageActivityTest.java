/*
 * Robolectric tests drive another user's homepage against a TestBackend that is started fresh for
 * each test and stopped after it, then check both the widgets and the rows the backend stored.
 * setUp seeds a circle, a post and a moment through Circles. It then logs the viewer in and
 * performs the chat login after that. Each test opens the page through open, which waits for the
 * profile name, and reads list sizes through rows. Menu choices are made from a menu reopened by
 * menu each time, and the moments gate is read through momentsShown.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.mine.activity.ChangeAvatarActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CustomGroupingActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.ReportPageActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Another user's homepage: posts, circles, follow, chat, the menu, and the moments gate. */
@RunWith(RobolectricTestRunner.class)
public class OthersHomepageActivityTest {

    /**
     * Started anew in setUp and stopped in tearDown, so rows written in one test do not reach the
     * next.
     */
    private Backend backend;
    /**
     * Id returned by Circles.online, used later to find the viewer's membership row for that
     * circle.
     */
    private String circleId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        circleId = Circles.online("13800000002", "吉他弹唱", "1");
        // Each seeding call must succeed, so a broken seed stops the test here instead of
        // surfacing later as an empty list.
        assertTrue(Circles.call("/post", "content", "今天学会了新和弦", "fileType", "0", "perm", "1").isSucc());
        assertTrue(Circles.call("/moment/addMoment", "photo", "/files/m/1.png", "content", "湖边日落").isSucc());
        // The viewer logs in after seeding; in the rows checked below this user appears as 10001.
        Session.login("13800000001");
        ImLogin.now();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsPostsAndCirclesFollowsEntersAndChats() {
        OthersHomepageActivity home = open("10002");
        RecyclerView posts = home.findViewById(R.id.rv_list);
        // Posts load asynchronously, so the test waits for the adapter's data before it reads the
        // first row.
        Await.until(() -> rows(posts) > 0);
        assertTrue(Ui.text(Ui.row(posts, 0)).contains("今天学会了新和弦"));
        RecyclerView circles = home.findViewById(R.id.rv_scool);
        // Three circle rows are expected in all, with the one created in setUp shown first.
        Await.until(() -> rows(circles) == 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottom).getVisibility());
        assertTrue(Ui.text(Ui.row(circles, 0)).contains("吉他弹唱"));

        TextView follow = home.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The label changes only after the follow request returns, hence the wait instead of a
        // direct read.
        Await.until(() -> "已关注".contentEquals(follow.getText()));
        // The follow row is keyed by the viewer (10001) and names the followed user (10002).
        assertEquals("10002", backend.find("follows", "userId", "10001").get("followUserId"));

        home.findViewById(R.id.iv_chat).performClick();
        // Starting the one-to-one chat passes the profile's user id as chatId.
        assertEquals("10002", Ui.started(TUIC2CChatActivity.class).getStringExtra("chatId"));

        // Entering a circle joins the viewer; the wait polls the member table until the viewer's
        // row for circleId appears, and after that a group chat must have been started.
        Ui.row(circles, 0).findViewById(R.id.tv_enter).performClick();
        Await.until(() -> backend.table("circleMembers").stream()
                .anyMatch(m -> circleId.equals(m.get("circleId")) && "10001".equals(m.get("userId"))));
        Ui.started(TUIGroupChatActivity.class);
        assertTrue(Circles.members(circleId).contains("10001"));
    }

    @Test
    public void menuRemarksSharesReportsGroupsAndBlocks() {
        OthersHomepageActivity home = open("10002");
        menu(home);
        EditText remark = Ui.inDialog(R.id.et_input);
        remark.setText("吉他老师");
        // IME_NULL submits the remark the way the keyboard's action key would; the toast confirms
        // that the server accepted it.
        remark.onEditorAction(EditorInfo.IME_NULL);
        Await.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("吉他老师", backend.find("remarks", "attUserId", "10002").get("remarks"));

        // Each menu choice is made from a freshly opened menu.
        menu(home);
        Ui.inDialog(R.id.tv_lj).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link must carry the profile's id as sourceId.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("sourceId=10002"));

        menu(home);
        Ui.inDialog(R.id.tv_report_menue).performClick();
        Intent report = Ui.started(ReportPageActivity.class);
        // Reporting from the menu opens the report page with type 4 and the reported user's id.
        assertEquals(4, report.getIntExtra("type", 0));
        assertEquals("10002", report.getStringExtra("id"));

        menu(home);
        Ui.inDialog(R.id.tv_qy).performClick();
        // Grouping passes the user id under the extra named groupId.
        assertEquals("10002", Ui.started(CustomGroupingActivity.class).getStringExtra("groupId"));

        menu(home);
        Ui.inDialog(R.id.tv_pull_black_menue).performClick();
        Await.until(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Blocking stores a row keyed by the viewer that names the blocked user.
        assertEquals("10002", backend.find("blacks", "userId", "10001").get("blackUserId"));
    }

    @Test
    public void ownHomepagePinsAndDeletesPosts() {
        // Logging in as the page's owner before opening it makes this the user's own homepage,
        // where the follow button is gone.
        Session.login("13800000002");
        OthersHomepageActivity home = open("10002");
        assertEquals(View.GONE, home.findViewById(R.id.tv_follow).getVisibility());
        RecyclerView posts = home.findViewById(R.id.rv_list);
        // Two posts are expected, one of them the post added in setUp.
        Await.until(() -> rows(posts) == 2);
        // This map is read again after pinning, so the pin is expected to change this stored row
        // in place.
        Map<String, Object> post = backend.find("posts", "content", "今天学会了新和弦");

        Ui.row(posts, 0).findViewById(R.id.tv_more).performClick();
        Ui.inDialog(R.id.tv_top).performClick();
        Await.until(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((Number) post.get("top")).intValue());

        Ui.row(posts, 0).findViewById(R.id.tv_more).performClick();
        // Deletion asks for confirmation; only after 确定 does the list drop to one row and the
        // stored post disappear.
        Ui.inDialog(R.id.tv_delete).performClick();
        Ui.clickInDialog("确定");
        Await.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(posts));
        assertEquals(null, backend.find("posts", "content", "今天学会了新和弦"));

        // On one's own page the avatar opens the avatar editor.
        home.findViewById(R.id.iv_header).performClick();
        Ui.started(ChangeAvatarActivity.class);
    }

    /** 圈友动态 opens on one's own homepage, to a VIP, or to a viewer with 10 moments of their own. */
    @Test
    public void momentsOpenToSelfVipOrAiPrivilege() {
        // A viewer with neither VIP nor enough moments gets a membership prompt, and the moments
        // title stays hidden.
        OthersHomepageActivity home = open("10002");
        home.findViewById(R.id.ll_friend_title).performClick();
        Await.until(() -> DialogText.ofShowing().contains("开通会员后即可查看TA的圈友"));
        assertFalse(momentsShown(home));

        // Nine more moments leave the gate shut and a tenth opens it; each count is checked on a
        // newly opened page.
        for (int i = 0; i < 9; i++) {
            assertTrue(Circles.call("/moment/addMoment", "photo", "/files/m/x.png", "content", "第" + i + "张").isSucc());
        }
        OthersHomepageActivity nine = open("10002");
        nine.findViewById(R.id.ll_friend_title).performClick();
        assertFalse(momentsShown(nine));
        assertTrue(Circles.call("/moment/addMoment", "photo", "/files/m/x.png", "content", "第十张").isSucc());
        OthersHomepageActivity ten = open("10002");
        ten.findViewById(R.id.ll_friend_title).performClick();
        // Once the gate opens, the list shows the owner's moments, which hold the single one
        // seeded in setUp.
        Await.until(() -> momentsShown(ten) && rows(ten.findViewById(R.id.rv_list)) == 1);
        assertTrue(Ui.text(Ui.row(ten.findViewById(R.id.rv_list), 0)).contains("湖边日落"));

        // User 10003 is made VIP by editing its stored row, then logs in and views the same page.
        Map<String, Object> other = backend.find("users", "id", "10003");
        other.put("isVip", 1); // as a paid membership would
        Session.login("13800000003");
        OthersHomepageActivity vip = open("10002");
        vip.findViewById(R.id.ll_friend_title).performClick();
        Await.until(() -> momentsShown(vip));

        // The own-homepage case opens 10003's page while logged in as 10003.
        OthersHomepageActivity own = open("10003");
        own.findViewById(R.id.ll_friend_title).performClick();
        Await.until(() -> momentsShown(own));
    }

    /**
     * setup() runs create, start and resume; the wait on tv_name returns only once the profile has
     * filled the name, so callers can read the lists after it.
     */
    private static OthersHomepageActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersHomepageActivity.class).putExtra("userId", userId);
        OthersHomepageActivity home = Robolectric.buildActivity(OthersHomepageActivity.class, intent).setup().get();
        Await.until(() -> ((TextView) home.findViewById(R.id.tv_name)).length() > 0);
        return home;
    }

    /**
     * Asserting the cancel entry confirms that the menu dialog is showing before the test taps an
     * item in it.
     */
    private static void menu(OthersHomepageActivity home) {
        home.findViewById(R.id.iv_more).performClick();
        assertNotNull(Ui.inDialog(R.id.tv_cansel));
    }

    private static boolean momentsShown(OthersHomepageActivity home) {
        // Waits on a condition that is already true, which gives Await one call before the title's
        // visibility is read; a visible title means the moments section is open.
        Await.until(() -> true);
        return home.findViewById(R.id.view_friend_title).getVisibility() == View.VISIBLE;
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data items rather than laid-out child views; the cast requires the
        // list to use a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
