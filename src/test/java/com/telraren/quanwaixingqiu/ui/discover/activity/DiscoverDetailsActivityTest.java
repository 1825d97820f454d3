/*
 * Exercises a post's detail screen opened from the Discover square. It covers comments, replies to
 * comments and to replies, folded replies, sorting, likes and deletion, plus editing and deleting
 * the user's own post. Each test reaches the detail by clicking the square row whose text matches,
 * then drives the comment bar. It checks both the visible rows and the backend's comments,
 * commentLikes, postLikes and posts tables. send waits for the success toast and resets it, and
 * row flattens a comment and its shown replies into one string that the assertions compare.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail with its comments, opened from the square. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverDetailsActivityTest {

    /**
     * One backend per test, started in setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the Discover tab's square, the row showing content. */
    private static DiscoverDetailsActivity openFromSquare(String content) {
        // Only rows currently laid out are scanned (getChildCount, not the adapter's count), so
        // the wanted post must be among them; if none matches, the AssertionError names the
        // missing text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rlv_discover) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_discover)).getAdapter().getItemCount() > 0);
        RecyclerView list = main.findViewById(R.id.rlv_discover);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.contentEquals(((TextView) row.findViewById(R.id.tv_content)).getText())) {
                row.performClick();
                // Screens.next returns the detail screen the click started, and the wait holds
                // until its content has loaded, not merely until the screen exists.
                DiscoverDetailsActivity detail = Screens.next(main, DiscoverDetailsActivity.class);
                Await.until(() -> content.contentEquals(text(detail, R.id.tv_post_content)));
                return detail;
            }
        }
        throw new AssertionError("no row " + content);
    }

    private static String text(android.app.Activity a, int id) {
        // An id absent from a's layout makes this throw a NullPointerException, failing the test.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void send(DiscoverDetailsActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.et_input)).setText(text);
        // What the send button posts depends on what was clicked last: a row click turns the input
        // into a reply, with its hint naming the person replied to.
        detail.findViewById(R.id.tv_send_message).performClick();
        Await.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps a later send from passing on this one's 评论成功.
        ShadowToast.reset();
    }

    /** The texts of comment row i: its body, then its replies. */
    private static String row(RecyclerView comments, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so i must
        // be a visible position.
        View row = comments.findViewHolderForAdapterPosition(i).itemView;
        StringBuilder sb = new StringBuilder(((TextView) row.findViewById(R.id.comment_item_content)).getText());
        RecyclerView replies = row.findViewById(R.id.recyclerView);
        // The reply adapter holds only the shown replies while 展开全部 is visible, and each one must
        // be laid out for its holder to be found.
        for (int r = 0; r < replies.getAdapter().getItemCount(); r++) {
            sb.append(" | ").append(((TextView) replies.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.dtv)).getText());
        }
        return sb.toString();
    }

    private List<Map<String, Object>> comments() {
        // Keeps only post 2's comments; the tests index this list by position, so they rely on the
        // table's order.
        return backend.table("comments").stream().filter(c -> "2".equals(c.get("postId"))).collect(Collectors.toList());
    }

    @Test
    public void commentsRepliesLikesSortAndDelete() {
        // The seeded post starts with one comment, so the count reads 1.
        DiscoverDetailsActivity detail = openFromSquare("今天读完了《额尔古纳河右岸》，推荐给大家。");
        RecyclerView comments = detail.findViewById(R.id.comment);
        assertEquals("1", text(detail, R.id.tv_comment_number));
        assertEquals("这本书我也很喜欢", row(comments, 0));

        send(detail, "写得真好");
        Await.until(() -> "2".equals(text(detail, R.id.tv_comment_number)) && comments.getAdapter().getItemCount() == 2);
        // New comments are listed first by default, so the new one is row 0 and the seeded comment
        // moves to row 1.
        assertEquals("写得真好", row(comments, 0));
        Map<String, Object> mine = comments().get(1);
        assertEquals("10001", mine.get("userId"));
        // A top-level comment is stored with type 1, while the reply to a reply below is stored
        // with type 3.
        assertEquals(1, ((Number) mine.get("type")).intValue());

        // reply to 山海's comment, then to that reply
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_item).performClick();
        assertEquals("回复山海", ((EditText) detail.findViewById(R.id.et_input)).getHint().toString());
        send(detail, "同感");
        Await.until(() -> row(comments, 1).contains("同感"));
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView)
                .findViewById(R.id.dtv).performClick();
        assertEquals("回复林间小鹿", ((EditText) detail.findViewById(R.id.et_input)).getHint().toString());
        send(detail, "我们想到一起了");
        Await.until(() -> row(comments, 1).contains("我们想到一起了"));
        // Index 3 is the fourth comment on post 2, after the seeded one, 写得真好 and 同感. Its firstId
        // "1" points at the top comment it sits under, and its replyId at 同感's id, found at index
        // 2.
        Map<String, Object> reply = comments().get(3);
        assertEquals(3, ((Number) reply.get("type")).intValue());
        assertEquals("1", reply.get("firstId"));
        assertEquals(comments().get(2).get("id"), reply.get("replyId"));
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_item).performClick();
        send(detail, "第三条回复");
        // Five comments now: the seeded one, 写得真好 and three replies.
        Await.until(() -> "5".equals(text(detail, R.id.tv_comment_number)) && row(comments, 1).contains("第三条回复"));
        // two replies shown, the rest behind 展开全部
        assertEquals("这本书我也很喜欢 | 林间小鹿 回复 林间小鹿 : 我们想到一起了 | 林间小鹿 : 第三条回复", row(comments, 1));
        TextView all = comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_all);
        assertEquals("展开全部3条回复", all.getText().toString());
        all.performClick();
        // Expanding brings in the remaining reply, so 同感 appears at the head of the replies.
        Await.until(() -> row(comments, 1).contains("同感"));
        assertEquals("这本书我也很喜欢 | 林间小鹿 : 同感 | 林间小鹿 回复 林间小鹿 : 我们想到一起了 | 林间小鹿 : 第三条回复", row(comments, 1));

        // sort: oldest first
        detail.findViewById(R.id.iv_fliter).performClick();
        Await.until(() -> row(comments, 0).startsWith("这本书我也很喜欢"));

        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comment_like).performClick();
        Await.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_number)).getText().toString());
        // Exactly one like row is stored, for the comment liked just above.
        assertEquals(1, backend.table("commentLikes").size());

        // Row 1 is now 写得真好, the user's own comment, and a long press opens the menu holding 删除.
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_item).performLongClick();
        Await.until(() -> true);
        Screens.clickInDialog("删除");
        Await.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // One top-level row is left after the delete.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(comments().stream().noneMatch(c -> "写得真好".equals(c.get("content"))));

        // the bar's like button (rows have a tv_like_number too)
        detail.tvLikeNumber.performClick();
        Await.until(() -> "1".equals(detail.tvLikeNumber.getText().toString()));
        // The post like is stored against post 2, the post opened from the square.
        assertEquals("2", backend.table("postLikes").get(0).get("postId"));
    }

    @Test
    public void ownPostIsEditedAndDeleted() {
        // A post owned by the logged-in 10001 is added straight into the posts table, so its
        // detail offers the owner's more menu with 编辑 and 删除.
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", "30");
        post.put("userId", "10001");
        post.put("title", "晨跑");
        post.put("content", "西湖边跑了五公里");
        post.put("fileType", 0);
        post.put("fileUrl", "");
        post.put("perm", 1);
        post.put("location", "断桥");
        post.put("createTime", "2030-01-01 07:00:00");
        post.put("updateTime", "2030-01-01 07:00:00");
        backend.table("posts").add(post);
        // Location permissions are granted before the post is opened, and the edit below is
        // checked to leave the location as 断桥.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        DiscoverDetailsActivity detail = openFromSquare("西湖边跑了五公里");
        assertEquals("断桥", text(detail, R.id.tv_location));
        detail.findViewById(R.id.iv_active_more).performClick();
        Screens.clickInDialog("编辑");
        PublishActivity publish = Screens.next(detail, PublishActivity.class);
        assertEquals("西湖边跑了五公里", ((EditText) publish.findViewById(R.id.ed_publish_content)).getText().toString());
        ((EditText) publish.findViewById(R.id.ed_publish_content)).setText("西湖边跑了十公里");
        publish.findViewById(R.id.tv_pubulish).performClick();
        Await.until(publish::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // These read the same map that was added to the table, relying on the backend updating it
        // in place.
        assertEquals("西湖边跑了十公里", post.get("content"));
        assertEquals("断桥", post.get("location"));

        detail.findViewById(R.id.iv_active_more).performClick();
        Screens.clickInDialog("删除");
        // Deleting asks for confirmation first; the detail screen finishes once the post is
        // removed from the table.
        Screens.clickInDialog("确定");
        Await.until(detail::isFinishing);
        assertNull(backend.find("posts", "id", "30"));
    }
}
