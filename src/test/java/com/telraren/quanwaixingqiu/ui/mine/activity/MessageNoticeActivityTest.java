/*
 * Tests the notice screen against a test backend, where each notice is produced first by API calls
 * from other accounts. One test agrees to a photo @ from the list. It then checks the moment's
 * status, the owner's momentNum and the moment list total, and refreshes to show a second @ with
 * both buttons. The other test follows a follower back from a popup and opens a liked post from
 * its notice. rowWith finds rows by their text because the tests do not assert the order of
 * notices. momentsOf10001 reads the moment total through the API as whichever account is signed
 * in.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.DiscoverDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices of a photo @ (agree), a follow (follow back) and a like (open the post). */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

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
    public void agreeingToAnAtPhotoPutsItOnMyProfile() {
        Session.login("13800000002");
        assertTrue(Api.post("/moment/addMoment", "photo", "/files/m/concert.png", "content", "音乐节现场",
                "atUserId", "10001").isSucc());
        // Before anything is agreed to, the tagged user's moment total is 0, so the later 1 comes
        // from agreeing.
        assertEquals(0, momentsOf10001());

        Session.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        // The Mine fragment only exists under tag "tab3" after its tab is clicked, so the test
        // waits for it before reading its views.
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // The unread badge must turn visible, from the @ posted above, before the message icon is
        // clicked.
        Await.until(() -> mine.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.iv_message).performClick();
        MessageNoticeActivity notices = Ui.next(MessageNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rlv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        View row = Ui.row(list, 0);
        assertTrue(Ui.text(row).contains("山海 拍照并@了你"));
        // Until the @ is answered, the row shows both 同意 and 拒绝.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_refuse).getVisibility());

        row.findViewById(R.id.tv_agree).performClick();
        Await.until(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        // Ui.row is called again inside each check instead of reusing row, so the assertion reads
        // whatever view the list binds after the change.
        Await.until(() -> "已同意".equals(((TextView) Ui.row(list, 0).findViewById(R.id.tv_agree)).getText().toString()));
        assertEquals(View.GONE, Ui.row(list, 0).findViewById(R.id.tv_refuse).getVisibility());
        assertEquals(2, backend.table("moments").get(0).get("status"));
        // Agreeing raises momentNum for 10001 to 1.
        assertEquals(1, backend.find("users", "id", "10001").get("momentNum"));
        // The total is read while signed in as the poster, so the agreed photo counts for another
        // viewer too.
        Session.login("13800000002");
        assertEquals(1, momentsOf10001());

        // a second photo @ shows both choices again once the list is refreshed
        Session.login("13800000003");
        assertTrue(Api.post("/moment/addMoment", "photo", "/files/m/lake.png", "content", "湖边",
                "atUserId", "10001").isSucc());
        Session.login("13800000001");
        ((SmartRefreshLayout) notices.findViewById(R.id.refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // The row is looked up by text because the test does not fix where the new notice sits
        // among the two.
        View pending = rowWith(list, "晚风 拍照并@了你");
        assertEquals("同意", ((TextView) pending.findViewById(R.id.tv_agree)).getText().toString());
        assertEquals("拒绝", ((TextView) pending.findViewById(R.id.tv_refuse)).getText().toString());
    }

    @Test
    public void followBackAndOpenTheLikedPostFromNotices() {
        Session.login("13800000001");
        assertTrue(Api.post("/post", "title", "周末", "content", "去爬山了", "fileType", 0, "perm", 1).isSucc());
        // The new post's id is taken from the last row of the posts table, the one just added.
        String postId = String.valueOf(backend.table("posts").get(backend.table("posts").size() - 1).get("id"));
        Session.login("13800000003");
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10001").isSucc());
        assertTrue(Api.post("/post/likePost", "postId", postId).isSucc());

        Session.login("13800000001");
        // This test opens the notice screen directly rather than through Mine, since it needs only
        // the list.
        MessageNoticeActivity notices = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rlv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        View follow = rowWith(list, "晚风 关注了我");
        View like = rowWith(list, "晚风 点赞了我的动态");

        // The more icon opens a popup, read as the application's latest popup window. The test
        // waits for its name field to show the follower's nickname before clicking follow.
        follow.findViewById(R.id.iv_more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Await.until(() -> "晚风".equals(((TextView) popup.findViewById(R.id.tv_name)).getText().toString()));
        popup.findViewById(R.id.ll_follows).performClick();
        // Follow-back is checked in the backend as a follows row from 10001 to 10003.
        Await.until(() -> backend.table("follows").stream().anyMatch(f -> "10001".equals(f.get("userId"))
                && "10003".equals(f.get("followUserId"))));

        like.findViewById(R.id.root_view).performClick();
        // Clicking the like notice starts the post detail screen with the liked post's id under
        // the extra "PostID".
        assertEquals(postId, Ui.started(DiscoverDetailsActivity.class).getStringExtra("PostID"));
    }

    /**
     * Scans every adapter position and returns the first row whose text contains text. When
     * nothing matches it fails the test, naming the text.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Ui.text(Ui.row(list, i)).contains(text)) {
                return Ui.row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int momentsOf10001() {
        // Posts to the moment list as the current session and reads data.total. data is cast to a
        // map, so a response of another shape fails here.
        return ((Number) ((Map<?, ?>) Api.post("/moment/list", "userId", "10001").data).get("total")).intValue();
    }
}
