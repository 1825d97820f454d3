/*
 * Drives the one-to-one chat screen against the test backend and an IM peer, with the user logged
 * in to the app and the IM service. Each test opens the chat with 10002 and waits for the greeting
 * hint. It then uses the follow bar, the input, the gift and invite entries, the remark, or
 * answers a card. Results are checked in the message list text, toasts and backend tables. The
 * list text is gathered by forcing a layout and walking every visible TextView, and several
 * helpers share that walk.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImPeer;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.FriendProfileActivity;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.ModifyNameActivity;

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

/** The one-to-one chat's follow bar, greeting, gifts, invites and remark; the invite and gift cards. */
@RunWith(RobolectricTestRunner.class)
public class TUIC2CChatFragmentTest {

    /**
     * Fresh per test, so gold and the invite and gift tables start from the backend's initial
     * rows.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        AccountManger.getInstance().loginTim();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** As the Message tab opens a chat with 10002. */
    private static TUIC2CChatActivity openChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", "10002").putExtra("chatName", "山海")
                .putExtra("chat_invite", false);
        TUIC2CChatActivity chat = Robolectric.buildActivity(TUIC2CChatActivity.class, intent).setup().get();
        // The greeting hint is in the list once the chat has loaded, so waiting for it marks the
        // screen as ready.
        Await.until(() -> messages(chat).contains("有礼貌的招呼并说明来意，对方更有可能回复你"));
        return chat;
    }

    @Test
    public void followGiftInviteAndRemarkFromTheChat() {
        TUIC2CChatActivity chat = openChat();
        View followBar = chat.findViewById(R.id.chat_focus_ll);
        assertEquals(View.VISIBLE, followBar.getVisibility());
        // Tapping the follow text must hide the bar and add a follows row for 10002.
        chat.findViewById(R.id.chat_focus_tv).performClick();
        Await.until(() -> followBar.getVisibility() == View.GONE);
        assertNotNull(backend.find("follows", "followUserId", "10002"));

        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("你好，我也喜欢音乐");
        chat.findViewById(R.id.chat_send_tv).performClick();
        // The sent text must appear in the list and the backend's chat count for the pair must
        // reach 1.
        Await.until(() -> messages(chat).contains("你好，我也喜欢音乐") && chatNum() == 1);

        chat.findViewById(R.id.chat_gift_tv).performClick();
        Await.until(() -> true);
        RecyclerView gifts = (RecyclerView) Screens.inDialog(R.id.recycler_view);
        // The gift dialog's list is laid out by hand so its four rows exist. Row 1 is the 5-coin
        // gift, so gold falls from 10 to 5, and a gift record names 10002 as receiver.
        Await.until(() -> laidOut(gifts).getChildCount() == 4);
        gifts.getChildAt(1).performClick();
        Await.until(() -> messages(chat).contains("小礼物价值5金币"));
        assertEquals(5L, backend.find("users", "id", "10001").get("gold"));
        assertEquals("10002", backend.find("giftRecords", "giftName", "咖啡").get("admitUserId"));

        chat.findViewById(R.id.chat_gift_tv).performClick();
        Await.until(() -> true);
        // Picking the movie entry from the gift dialog sends an invite card whose lines are the
        // sender prompt, the invite and the waiting note.
        Screens.clickInDialog("看电影");
        Await.until(() -> messages(chat).contains("看电影"));
        assertTrue(messages(chat).contains("你向对方发起邀约\n看电影\n等待对方同意"));

        // The remark is set through the peer's profile and the rename screen.
        chat.findViewById(R.id.page_title_right_icon).performClick();
        FriendProfileActivity profile = Screens.next(chat, FriendProfileActivity.class);
        profile.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.friend_profile_remark).performClick();
        ModifyNameActivity modify = Screens.next(profile, ModifyNameActivity.class);
        ((EditText) modify.findViewById(com.tencent.qcloud.tuikit.tuigroup.R.id.ed_modify_name)).setText("小山");
        modify.findViewById(com.tencent.qcloud.tuikit.tuigroup.R.id.page_title_right_group).performClick();
        // The new remark must become the chat title and be saved in the remarks table.
        Await.until(() -> "小山".equals(((TextView) chat.findViewById(R.id.page_title)).getText().toString()));
        Await.until(() -> backend.find("remarks", "remarks", "小山") != null);
    }

    @Test
    public void anInviteCardIsAnsweredOnceAndAGiftNeedsTheCoins() {
        // The peer's invite card is sent before the chat opens, so it is in the history when the
        // list first loads.
        ImPeer.sendCustom("10002", "10001",
                "{\"businessID\":\"ChatInviteDate\",\"text\":\"对方向你发起邀约\",\"invite\":\"一起吃饭？\"}");
        TUIC2CChatActivity chat = openChat();
        assertTrue(messages(chat).contains("对方向你发起邀约\n一起吃饭？\n拒绝\n同意"));
        // find returns the first visible text exactly equal to the agree label inside the message
        // container, which is the card's button.
        View agree = find(chat.findViewById(R.id.chat_message_container), "同意");
        agree.performClick();
        Await.until(() -> messages(chat).contains("你同意了对方邀约"));
        // One answer gives one chatInvites row.
        assertEquals(1, backend.table("chatInvites").size());
        // a second answer to the same card is refused and sends nothing
        agree.performClick();
        Await.until(() -> "该邀约已处理".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the first occurrence and finding none left shows the agreement message appears
        // only once.
        assertFalse(messages(chat).replaceFirst("你同意了对方邀约", "").contains("你同意了对方邀约"));

        // 10 coins do not buy the 99-coin car: nothing is taken and no gift card is sent
        chat.findViewById(R.id.chat_gift_tv).performClick();
        Await.until(() -> true);
        RecyclerView gifts = (RecyclerView) Screens.inDialog(R.id.recycler_view);
        Await.until(() -> laidOut(gifts).getChildCount() == 4);
        // Row 3 is the 99-coin gift. With 10 coins the purchase is refused with a toast, gold
        // stays at 10 and no gift card text appears.
        gifts.getChildAt(3).performClick();
        Await.until(() -> "金币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10L, backend.find("users", "id", "10001").get("gold"));
        assertFalse(messages(chat).contains("小礼物价值"));
    }

    /**
     * Returns the chat count of 10001's transcript with 10002, or 0 when the row is absent, the
     * same as before any message.
     */
    private int chatNum() {
        for (Map<String, Object> t : backend.table("chatTranscripts")) {
            if ("10001".equals(t.get("userId")) && "10002".equals(t.get("chatUserId"))) {
                return ((Number) t.get("chatNum")).intValue();
            }
        }
        return 0;
    }

    /** The texts of the message list, row after row. */
    private static String messages(TUIC2CChatActivity chat) {
        // The message RecyclerView is taken as the container's first child and laid out before
        // reading, since its rows are attached only once layout has run.
        ViewGroup container = chat.findViewById(R.id.chat_message_container);
        RecyclerView list = laidOut((RecyclerView) container.getChildAt(0));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), sb);
        }
        return sb.toString();
    }

    /**
     * Measures and lays out the list at exactly 1080 by 8000 pixels, so many rows get attached
     * even without a window; returns the same list for chaining.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * Depth first, appends the text of each visible, non-empty TextView followed by a newline. An
     * invisible or gone view skips its whole subtree, so hidden views never enter the joined text
     * that tests match against.
     */
    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the string exactly, or
     * null when none does; unlike collect, it still descends into hidden groups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
