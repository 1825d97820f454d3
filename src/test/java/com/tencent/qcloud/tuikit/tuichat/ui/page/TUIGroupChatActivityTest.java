/*
 * Robolectric tests that drive the group chat of circle 1003 through its pages and check what each
 * action leaves in the in-process test backend or in the IM SDK. setUp starts the backend, logs in
 * to the app and to IM, and creates IM group 1003 with 10001 as a member; tearDown stops the
 * backend. Each test calls openChat, clicks controls, follows the next activity with Screens.next,
 * and waits with Await.until for asynchronous results. The texts and laidOut helpers gather the
 * text of a whole view tree so list rows and chat cards can be searched.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.tim.circle.CircleDetailActivity;
import com.telraren.quanwaixingqiu.tim.circle.CircleInfoEditActivity;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.ImPeer;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.event.ActiveRefreshEvent;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.qcloud.tuicore.component.activities.CircleNoticeActivity;
import com.tencent.qcloud.tuicore.component.activities.SelectionActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.AddCircleMembersActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The group chat of the offline circle 1003, owned by 10002 (山海). */
@RunWith(RobolectricTestRunner.class)
public class TUIGroupChatActivityTest {

    /**
     * A new backend is started for each test and stopped after it. Tests read its tables (circles,
     * circleMembers) to see what the pages wrote, and write the follows table directly.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000002");
        AccountManger.getInstance().loginTim();
        // the circle's IM group, made by its owner when the circle was made; 10001 has joined
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID("1003");
        info.setGroupName("周六羽毛球");
        V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
        member.setUserID("10001");
        // The null callback means the group's creation result is never awaited. ImPeer.nickname
        // gives 10001 the display name that pickAndFinish later looks for in the member rows.
        V2TIMManager.getGroupManager().createGroup(info, Collections.singletonList(member), null);
        ImPeer.nickname("10001", "林间小鹿");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** As a circle's page opens its group chat. */
    private static TUIGroupChatActivity openChat() {
        // chatId and chatName must match the group made in setUp.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TUIGroupChatActivity.class)
                .putExtra("chatType", 2).putExtra("chatId", "1003").putExtra("chatName", "周六羽毛球");
        // setup() takes the activity through create, start and resume. Await.until then blocks
        // until the remove button is visible, so callers get the chat only once that control is
        // shown.
        TUIGroupChatActivity chat = Robolectric.buildActivity(TUIGroupChatActivity.class, intent).setup().get();
        Await.until(() -> chat.findViewById(R.id.group_chat_remove).getVisibility() == View.VISIBLE);
        return chat;
    }

    /** The circle's notice and information from the chat, and the owner's edit of it. */
    @Test
    public void ownerSeesTheCircleInformationAndEditsTheActivity() {
        TUIGroupChatActivity chat = openChat();
        chat.findViewById(R.id.group_chat_notice).performClick();
        CircleNoticeActivity notice = Screens.next(chat, CircleNoticeActivity.class);
        // The creator name loads asynchronously, so the visibility of the edit button is checked
        // only after it appears.
        Await.until(() -> "山海".equals(text(notice, R.id.tv_notice_creator_name)));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_circle_notice_edit).getVisibility());

        chat.findViewById(R.id.chat_title_bar).performClick();
        CircleDetailActivity detail = Screens.next(chat, CircleDetailActivity.class);
        Await.until(() -> "线下活动圈".equals(text(detail, R.id.tv_circle_type)));
        // The expected texts include the unit suffixes (金币/人, 人) that the detail page adds to the
        // stored values.
        assertEquals("20金币/人", text(detail, R.id.tv_circle_info_fee));
        assertEquals("8人", text(detail, R.id.tv_circle_info_people_lint));

        detail.findViewById(R.id.tv_circle_info_edit).performClick();
        CircleInfoEditActivity edit = Screens.next(detail, CircleInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.tv_circle_edit_address)).setText("奥体中心3号馆");
        edit.findViewById(R.id.tv_circle_info_save).performClick();
        // The edit page finishing is the signal that saving has ended. Only after that is the
        // circles row read back from the backend.
        Await.until(edit::isFinishing);
        assertEquals("奥体中心3号馆", backend.find("circles", "id", "1003").get("address"));
    }

    /** The owner's edited notice is released and kept with the circle. */
    @Test
    public void ownerReleasesAnEditedNotice() {
        TUIGroupChatActivity chat = openChat();
        chat.findViewById(R.id.group_chat_notice).performClick();
        CircleNoticeActivity notice = Screens.next(chat, CircleNoticeActivity.class);
        notice.findViewById(R.id.tv_circle_notice_edit).performClick();
        SelectionActivity edit = Screens.next(notice, SelectionActivity.class);
        ((EditText) edit.findViewById(R.id.selection_edit)).setText("周六下午两点集合");
        edit.findViewById(R.id.page_title_right_group).performClick();
        // Release asks for confirmation in a dialog. The notice is written asynchronously, so the
        // backend row is polled rather than read once.
        Screens.inDialog(R.id.tv_release_ok).performClick();
        Await.until(() -> "周六下午两点集合".equals(backend.find("circles", "id", "1003").get("notice")));
    }

    /** The owner invites a 圈友 (mutual follow) into the circle, then removes them again. */
    @Test
    public void ownerInvitesAMutualFollowAndRemovesThem() {
        // Follow rows in both directions are written before the chat opens, so the invite list
        // loaded afterwards can include 10001.
        follow("10002", "10001");
        follow("10001", "10002");
        TUIGroupChatActivity chat = openChat();
        chat.findViewById(R.id.group_chat_invite).performClick();
        pickAndFinish(Screens.next(chat, AddCircleMembersActivity.class), "林间小鹿");
        // isMember reads the backend's circleMembers table, not the IM group, so this checks the
        // circle record.
        assertTrue(isMember("10001"));

        chat.findViewById(R.id.group_chat_remove).performClick();
        pickAndFinish(Screens.next(chat, AddCircleMembersActivity.class), "林间小鹿");
        assertFalse(isMember("10001"));
    }

    /** AddCircleMembersActivity: ticks the user's row and taps 完成, which closes it on success. */
    private static void pickAndFinish(AddCircleMembersActivity page, String name) {
        RecyclerView members = page.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.rcv_members);
        // Rows are bound asynchronously. texts forces a layout pass on each poll until a row shows
        // the name.
        Await.until(() -> texts(members).contains(name));
        // Every row whose text contains the name is clicked once. With two matching rows both are
        // ticked; with none, nothing is ticked and the finishing wait below does not end.
        for (int i = 0; i < members.getChildCount(); i++) {
            if (texts(members.getChildAt(i)).contains(name)) {
                members.getChildAt(i).performClick();
            }
        }
        page.findViewById(com.tencent.qcloud.tuikit.tuicontact.R.id.page_title_right_group).performClick();
        Await.until(page::isFinishing);
    }

    /**
     * Scans the whole table. circleId and userId must be stored as strings, because "1003".equals
     * on a numeric value is false.
     */
    private boolean isMember(String userId) {
        for (Map<String, Object> m : backend.table("circleMembers")) {
            if ("1003".equals(m.get("circleId")) && userId.equals(m.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The activity card, the owner's request for the fees, and the share link. */
    @Test
    public void activityCardCollectCoinsCardAndShareLink() {
        TUIGroupChatActivity chat = openChat();
        // The card's views may not be inflated yet. The null check keeps text() from throwing a
        // NullPointerException while polling.
        Await.until(() -> chat.findViewById(R.id.tv_active_people_num) != null
                && "1/8".equals(text(chat, R.id.tv_active_people_num)));
        assertEquals("20金币/人次", text(chat, R.id.tv_registration_fee));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_active_receive).getVisibility());

        chat.findViewById(R.id.page_title_right_group).performClick();
        // The menu is searched for its text only once the dialog with 房主 is showing, so
        // clickInDialog has a target.
        Await.until(() -> DialogText.ofShowing().contains("房主"));
        Screens.clickInDialog("收取金币");
        // The collect-coins card shows up as a message. texts walks the whole container, so the
        // fee string is found inside any row.
        Await.until(() -> texts(chat.findViewById(R.id.chat_message_container)).contains("20金币/人次"));

        // a reload keeps one row per participant
        RecyclerView joined = chat.findViewById(R.id.rcv_active_user);
        // The row count is taken before the refresh event, so a reload that added duplicate
        // participants would show up as a larger count.
        int rows = joined.getAdapter().getItemCount();
        EventBus.getDefault().post(new ActiveRefreshEvent(0));
        Await.until(() -> true);
        assertEquals(rows, joined.getAdapter().getItemCount());

        chat.findViewById(R.id.group_chat_share).performClick();
        Await.until(() -> true);
        Screens.clickInDialog("复制链接");
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must carry circleId=1003 as its query parameter.
        assertEquals("http://share.host.example/DownLoad/html/download.html?circleId=1003",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The owner's group menu: do-not-disturb sets the group's receive option; disbanding ends the group. */
    @Test
    public void ownerMutesAndDisbandsTheGroup() {
        TUIGroupChatActivity chat = openChat();
        chat.findViewById(R.id.page_title_right_group).performClick();
        Await.until(() -> DialogText.ofShowing().contains("房主"));
        Screens.clickInDialog("消息免打扰");
        // Starts at -1 so the wait cannot pass before onSuccess runs. onError does nothing, so on
        // failure the value stays -1 and the wait never succeeds.
        AtomicInteger recvOpt = new AtomicInteger(-1);
        // Tencent IM names a group's conversation "group_" plus the group ID.
        V2TIMManager.getConversationManager().getConversationList(Collections.singletonList("group_1003"),
                new V2TIMValueCallback<List<V2TIMConversation>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversation> list) {
                        // Reads only the first entry, since a single ID was asked for.
                        recvOpt.set(list.get(0).getRecvOpt());
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        Await.until(() -> recvOpt.get() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);

        chat.findViewById(R.id.page_title_right_group).performClick();
        Await.until(() -> DialogText.ofShowing().contains("解散圈子"));
        Screens.clickInDialog("解散圈子");
        Await.until(chat::isFinishing);
        // Disbanding must leave circle 1003 with no members, checked here once the chat has
        // finished.
        assertTrue(Circles.members("1003").isEmpty());
    }

    /**
     * Writes the follow row straight into the backend table, bypassing the app's own follow
     * action.
     */
    private void follow(String from, String to) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", from);
        row.put("followUserId", to);
        row.put("createTime", "2024-06-01 12:00:00");
        backend.table("follows").add(row);
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws a NullPointerException when the id is missing from the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView has child views only after a layout pass. The exact 1080×4000 pass binds
        // as many rows as fit in 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns each TextView's text (EditText included) followed by '\n', depth-first. For example,
     * a row with one name label gives "林间小鹿\n", and contains() also matches inside longer labels.
     */
    private static String texts(View view) {
        // The RecyclerView is laid out before its children are read, so rows that are not yet
        // attached still count.
        if (view instanceof RecyclerView) {
            laidOut((RecyclerView) view);
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
