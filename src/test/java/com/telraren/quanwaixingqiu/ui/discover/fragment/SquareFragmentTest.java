/*
 * Exercises the Discover square feed for user 10001, with posts added through the post helper. The
 * first test puts a voice post by 10002 at the top and likes then unlikes it. It plays the post's
 * audio through Robolectric's shadow MediaPlayer, then follows, messages and reports the author
 * from the more menu, and opens the second post's detail. The second test adds 21 posts and checks
 * that the feed loads 20 at first and the rest on load-more. Rows are reached by position through
 * click and text, which work on view holders.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.DiscoverDetailsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.ReportPageActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The square feed on the Discover tab. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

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

    /**
     * Adds a text post row straight to the posts table, with the backend's next id, perm 1, and
     * both times set to the given time. The map is returned; the voice test edits its fields
     * afterwards and expects the feed to show them.
     */
    private Map<String, Object> post(String userId, String content, String time) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", String.valueOf(backend.nextId("posts")));
        post.put("userId", userId);
        post.put("title", "");
        post.put("content", content);
        post.put("fileType", 0);
        post.put("fileUrl", "");
        post.put("perm", 1);
        post.put("createTime", time);
        post.put("updateTime", time);
        backend.table("posts").add(post);
        return post;
    }

    /**
     * Opens the Discover tab, waits until the feed has at least one item, then returns the list.
     */
    private static RecyclerView openSquare(MainActivity main) {
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rlv_discover) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_discover)).getAdapter().getItemCount() > 0);
        return main.findViewById(R.id.rlv_discover);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that is
     * not laid out, then waits for the holder before clicking inside it.
     */
    private static void click(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Await.until(() -> true);
    }

    /**
     * Expects the position to be laid out already, as it is after openSquare or click.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void feedLikesPlaysVoiceFollowsChatsReportsAndOpensDetail() {
        Map<String, Object> voice = post("10002", "听听这段海浪", "2030-01-01 10:00:00");
        // fileType 2, together with fileUrl and timeLength, makes this a voice post shown as
        // "12s".
        voice.put("fileType", 2);
        voice.put("fileUrl", "/files/voice/sea.aac");
        voice.put("timeLength", 12);
        String url = AppConfig.getImageUrl("/files/voice/sea.aac");
        // Registers a 12000 ms clip for the full URL that AppConfig builds. The create listener
        // collects every player, and the last one in the list belongs to the latest click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openSquare(main);
        // Three items: the voice post, dated 2030 and shown first, plus two other posts.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("听听这段海浪", text(list, 0, R.id.tv_content));
        assertEquals("12s", text(list, 0, R.id.tv_voice_number));

        // Each tap toggles the like: the count goes 0→1 with one postLikes row, then back to 0
        // with the table empty.
        click(list, 0, R.id.tv_like_number);
        Await.until(() -> "1".equals(text(list, 0, R.id.tv_like_number)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.table("postLikes").size());
        click(list, 0, R.id.tv_like_number);
        Await.until(() -> "0".equals(text(list, 0, R.id.tv_like_number)));
        assertTrue(backend.table("postLikes").isEmpty());

        click(list, 0, R.id.rl_voice);
        assertEquals(DataSource.toDataSource(url), ((ShadowMediaPlayer) Shadow.extract(players.get(players.size() - 1))).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, ((ShadowMediaPlayer) Shadow.extract(players.get(players.size() - 1))).getState());

        click(list, 0, R.id.tv_more);
        assertTrue(DialogText.ofShowing().contains("关注"));
        Screens.clickInDialog("关注");
        Await.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.table("follows").stream().anyMatch(f -> "10001".equals(f.get("userId")) && "10002".equals(f.get("followUserId"))));
        // After this follow the author's fansNum is expected to be 2.
        assertEquals(2, ((Number) backend.find("users", "id", "10002").get("fansNum")).intValue());

        // The menu now shows 已关注; 私信 starts a C2C chat with the author's id and the name 山海.
        click(list, 0, R.id.tv_more);
        assertTrue(DialogText.ofShowing().contains("已关注"));
        Screens.clickInDialog("私信");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
        assertEquals("山海", chat.getStringExtra("chatName"));

        click(list, 0, R.id.tv_more);
        Screens.clickInDialog("举报");
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportPageActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the post id taken from the map made above.
        assertEquals(voice.get("id"), report.getStringExtra("id"));

        // Row 1 is another post, and its detail shows that post's full text.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        DiscoverDetailsActivity detail = Screens.next(main, DiscoverDetailsActivity.class);
        Await.until(() -> "今天读完了《额尔古纳河右岸》，推荐给大家。".contentEquals(((TextView) detail.findViewById(R.id.tv_post_content)).getText()));
    }

    @Test
    public void feedPagesTwentyAtATime() {
        // Adds 21 posts at 10:00 to 10:20 on the same 2030 day; %02d keeps two digits, so i = 5
        // gives 10:05:00.
        for (int i = 0; i < 21; i++) {
            post("10003", "第" + i + "条", String.format("2030-01-01 10:%02d:00", i));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openSquare(main);
        // The first page holds 20, with 第20条, the latest, at the top.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("第20条", text(list, 0, R.id.tv_content));
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.autoLoadMore();
        // Moves the main looper clock on by a second before waiting on the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 23 is the 21 added here plus the two posts that also appear beside the voice post in the
        // first test; row 22, the last, holds the text checked below.
        Await.until(() -> list.getAdapter().getItemCount() == 23);
        click(list, 22, R.id.tv_content);
        assertEquals("佘山的秋天，风很舒服。", text(list, 22, R.id.tv_content));
    }
}
