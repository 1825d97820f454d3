/*
 * Robolectric tests that drive the main screen's message tab against a test backend, which setUp
 * starts and tearDown stops around every test. Before each test, setUp logs in the first test
 * phone and then logs into the IM layer. Each test seeds data first: backend tables such as chat
 * transcripts and match records, or IM messages sent through ImPeer. It then opens the tab and
 * waits for rows, laying the list out at a fixed size so its rows exist as views. Clicks are
 * checked through the Intent Robolectric records for the next started activity, or through the
 * screen that opens next.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImPeer;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.NoticeMessageActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.MessageDetailsActivity;
import com.tencent.liteav.trtccalling.ui.audiocall.MatchingAudioCallActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Message tab's conversations, matches and notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * Started in setUp for each test; tests seed and read its tables directly.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        // The IM login comes after the app login; the always-true wait that follows is used as a
        // settle step for the work these calls queue.
        AccountManger.getInstance().loginTim();
        Await.until(() -> true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds and fully sets up a new MainActivity, then clicks ll_c to switch to the message tab,
     * so each call makes a separate activity instance.
     */
    private static MainActivity messageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_c).performClick();
        Await.until(() -> true);
        return main;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root has
     * no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up rcv_chat again and re-lays it out on every call, so a child count read inside a
     * wait reflects adapter data that arrived asynchronously.
     */
    private static RecyclerView list(MainActivity main) {
        return laidOut(main.findViewById(R.id.rcv_chat));
    }

    /** The list laid out on a phone-sized screen, so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080x1920 specs measure the list without a parent window; a RecyclerView that is
        // never measured and laid out creates no child views, so getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The IM conversations with the server's intimacy, the unread badge, open and delete. */
    @Test
    public void conversationListShowsChatsWithIntimacyOpensAndDeletes() {
        // 10001 and 10002 answered each other 4 times: intimacy 2
        talked("10001", "10002", 4);
        talked("10002", "10001", 4);
        // One message from 10002 to 10001 produces the row's preview text and its unread count of
        // 1.
        ImPeer.sendText("10002", "10001", "周末去爬山吗");

        MainActivity main = messageTab();
        // The list fills asynchronously, so the test waits until exactly one conversation row is
        // laid out.
        Await.until(() -> list(main).getChildCount() == 1);
        View row = list(main).getChildAt(0);
        assertEquals("山海", text(row, R.id.tv_chat_name));
        assertEquals("周末去爬山吗", text(row, R.id.tv_chat_content));
        assertEquals("1", text(row, R.id.tv_chat_unread));
        // the badge adds the unread chat to the 2 unread platform notices
        Await.until(() -> "3".equals(text(main.getWindow().getDecorView(), R.id.tv_msg)));
        // The notice banner is a separate view outside the RecyclerView that reuses the
        // tv_chat_name id.
        assertEquals("圈外公告", text(main.findViewById(R.id.ll_avd_conversation), R.id.tv_chat_name));

        row.findViewById(R.id.ll_details).performClick();
        // getNextStartedActivity removes the Intent it returns, so a later call in the same test
        // sees the next launch.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
        // The default of false makes this assertion fail when the extra is missing.
        assertTrue(chat.getBooleanExtra("chat_invite", false));

        // Deleting uses the row's own delete button; the wait passes once a relayout shows no
        // children.
        row.findViewById(R.id.btn_delete).performClick();
        Await.until(() -> list(main).getChildCount() == 0);
    }

    /** The users matched before, per kind; a voice row calls again, a text row opens the chat. */
    @Test
    public void matchHistoryCallsVoiceMatchesAndChatsWithTextMatches() {
        // 10002 is matched with type 1 and 10003 with type 2; the history lists one kind at a
        // time.
        matched("10002", 1);
        matched("10003", 2);
        ImPeer.sendText("10002", "10001", "你好");
        ImPeer.sendText("10003", "10001", "刚才聊得很开心");

        MainActivity main = messageTab();
        main.findViewById(R.id.tab_history).performClick();
        // Switching to the history tab reloads through the refresh layout, so the refresh must
        // finish before rows are counted.
        refreshed(main);
        Await.until(() -> list(main).getChildCount() == 1);
        // the history starts on voice matches
        assertEquals("晚风", text(list(main).getChildAt(0), R.id.tv_chat_name));
        list(main).getChildAt(0).findViewById(R.id.ll_details).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchingAudioCallActivity.class.getName(), call.getComponent().getClassName());
        // The call screen receives the matched user's id as the first element of the userIDs
        // array.
        assertEquals("10003", call.getStringArrayExtra("userIDs")[0]);

        main.findViewById(R.id.rl_normal_history).performClick();
        refreshed(main);
        // The name check is part of the wait, because the old voice row still counts as one child
        // until the reload replaces it.
        Await.until(() -> list(main).getChildCount() == 1 && "山海".equals(text(list(main).getChildAt(0), R.id.tv_chat_name)));
        list(main).getChildAt(0).findViewById(R.id.ll_details).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
    }

    /** The notice banner opens the platform notices, a row its details; listed ones are read. */
    @Test
    public void platformNoticesOpenFromTheBannerAndAreReadThen() {
        MainActivity main = messageTab();
        View banner = main.findViewById(R.id.ll_avd_conversation);
        // This test seeds no notices, so the banner's count of 2 comes from notices the backend
        // holds at start.
        Await.until(() -> "2".equals(text(banner, R.id.tv_chat_unread)));
        banner.performClick();
        NoticeMessageActivity notices = Screens.next(main, NoticeMessageActivity.class);
        RecyclerView rows = notices.findViewById(R.id.recyclerView);
        Await.until(() -> laidOut(rows).getChildCount() == 2);
        assertEquals("• 语音连接上线", text(rows.getChildAt(0), R.id.tv_title));
        // Opening the list writes one userMessageReads row per notice shown: 2 here.
        assertEquals(2, backend.table("userMessageReads").size());

        rows.getChildAt(0).findViewById(R.id.rootview).performClick();
        MessageDetailsActivity details = Screens.next(notices, MessageDetailsActivity.class);
        assertEquals("消息页点“语音匹配”，每天有免费次数。", text(details.getWindow().getDecorView(), R.id.tv_desc));
    }

    /** The lists reload through the refresh layout's animated auto-refresh: lets it run to its end. */
    private static void refreshed(MainActivity main) {
        // One idle second lets the auto-refresh animation start its load. The loop then advances
        // the main looper 100 ms per poll until the layout returns to RefreshState.None.
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    /**
     * Adds a match record between the logged-in 10001 and another user; type selects the history
     * list the record appears in.
     */
    private void matched(String other, int type) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", "10001");
        row.put("matchUserId", other);
        row.put("type", type);
        row.put("createTime", "2024-06-01 12:00:00");
        backend.table("matchRecords").add(row);
    }

    /**
     * Adds a transcript row from one user to another; chatNum carries the message count and
     * talkNum is always 0.
     */
    private void talked(String from, String to, int messages) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", from);
        row.put("chatUserId", to);
        row.put("chatNum", messages);
        row.put("talkNum", 0);
        backend.table("chatTranscripts").add(row);
    }
}
