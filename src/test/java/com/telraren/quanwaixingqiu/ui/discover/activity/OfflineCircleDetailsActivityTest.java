/*
 * Covers signing up for an offline circle, both through its detail screen and by calling the
 * sign-up endpoints directly. setUp has 13800000002 create a circle dated tomorrow with a fee of
 * 20, then logs in 13800000003 (id 10003) and keeps that user's backend row in user. The tests
 * change that row's gold and certification flags in place. The screen test walks through
 * following, the certification gate, the short-of-coins dialog, paying, and entering the chat. The
 * other two tests check the server's messages for the fee, repeat sign-ups, the creator, the
 * men/women split, age and head count.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.mine.activity.RechargeActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An offline circle's detail: follow, sign up paying its fee (or recharge when short), enter. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCircleDetailsActivityTest {

    private Backend backend;
    /**
     * Id of the circle made in setUp, which is also the chatId the group chat opens with.
     */
    private String circleId;
    /**
     * The tests read and change this map directly, relying on the backend keeping it as user
     * 10003's row.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Now plus 86400000 ms, one day, formatted as yyyy-MM-dd so the circle's date is still
        // ahead.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // The fee of 20 given here is what the screen later shows as 20金币/人次.
        circleId = Circles.offline("13800000002", "湖边烧烤", "6", tomorrow, 20);
        Session.login("13800000003");
        ImLogin.now();
        // Later assertions show this user starts with 10 gold.
        user = backend.find("users", "id", "10003");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signsUpPayingTheFeeAndEnters() {
        OfflineCircleDetailsActivity details = open();
        TextView enter = details.findViewById(R.id.tv_enter_group_chat);
        assertTrue(Ui.text(details.getWindow().getDecorView()).contains("20金币/人次"));
        RecyclerView people = details.findViewById(R.id.recyclerView);
        assertEquals(6, people.getAdapter().getItemCount());

        details.findViewById(R.id.tv_follow_the_circle).performClick();
        Await.until(() -> "已关注".contentEquals(((TextView) details.findViewById(R.id.tv_follow_the_circle)).getText()));
        assertNotNull(backend.find("circleFollows", "userId", "10003"));

        // Clearing isProfessional makes entering fail with the certification toast; both flags are
        // then set so the next click gets as far as the fee check.
        user.put("isProfessional", 0);
        enter.performClick();
        Await.until(() -> "请先完成实名认证和职业认证".equals(ShadowToast.getTextOfLatestToast()));
        user.put("isCertification", 1);
        user.put("isProfessional", 1);

        enter.performClick(); // 10 coins, the fee is 20
        Await.until(() -> DialogText.ofShowing().contains("去充值"));
        // With 10 coins against a fee of 20, the dialog is titled 金币不足 and its button leads to
        // recharging, with no sign-up stored.
        assertEquals("金币不足", ((TextView) Ui.inDialog(R.id.tv_active_title)).getText().toString());
        Ui.inDialog(R.id.tv_active_pay).performClick();
        Ui.started(RechargeActivity.class);
        assertNull(backend.find("circleSignups", "userId", "10003"));

        user.put("gold", 50); // as a paid recharge would
        enter.performClick();
        Await.until(() -> DialogText.ofShowing().contains("支付并报名"));
        Ui.inDialog(R.id.tv_active_pay).performClick();
        Await.until(details::isFinishing);
        // 50 - 20 = 30 coins are left after paying.
        assertEquals(30, ((Number) user.get("gold")).intValue());
        assertNotNull(backend.find("circleSignups", "userId", "10003"));
        // After paying, the detail screen finishes and the group chat opens on the circle id, with
        // 10003 added to the group.
        assertEquals(circleId, Ui.next(TUIGroupChatActivity.class).getIntent().getStringExtra("chatId"));
        assertTrue(Circles.members(circleId).contains("10003"));

        // Reopened after signing up, the button reads 进入圈子 and 10003's name 晚风 is among the
        // people.
        OfflineCircleDetailsActivity again = open();
        assertEquals("进入圈子", ((TextView) again.findViewById(R.id.tv_enter_group_chat)).getText().toString());
        assertTrue(Ui.text(again.findViewById(R.id.recyclerView)).contains("晚风"));
    }

    /** The server takes the fee only from a user who has it, once, and the creator pays nothing. */
    @Test
    public void theFeeIsTakenOnlyFromAUserWhoHasIt() {
        // With 10 coins against 20, the sign-up is refused and gold stays at 10; joining the
        // circle without a sign-up is refused as well.
        MyBaseResponse<Map<String, Object>> reply = Circles.call("/circleActivity/joinCircleActivity", "circleId", circleId);
        assertEquals("金币不足", reply.msg);
        assertEquals(10, ((Number) user.get("gold")).intValue());
        assertEquals("请先报名活动", Circles.call("/circle/joinCircle", "circleId", circleId).msg);

        user.put("gold", 20);
        // With exactly the fee, 20 - 20 = 0 is left, and a second sign-up is refused with 您已报名该活动.
        assertTrue(Circles.call("/circleActivity/joinCircleActivity", "circleId", circleId).isSucc());
        assertEquals(0, ((Number) user.get("gold")).intValue());
        assertEquals("您已报名该活动", Circles.call("/circleActivity/joinCircleActivity", "circleId", circleId).msg);
        assertTrue(Circles.call("/circle/joinCircle", "circleId", circleId).isSucc());

        // Signed in as the creator, 10002, the sign-up fails and that user's 10 coins are
        // untouched.
        Session.login("13800000002");
        assertFalse(Circles.call("/circleActivity/joinCircleActivity", "circleId", circleId).isSucc());
        assertEquals(10, ((Number) backend.find("users", "id", "10002").get("gold")).intValue());
    }

    /** Sign-ups keep to the head count, the men/women split (the creator counts) and the age range. */
    @Test
    public void signUpKeepsToPlacesSplitAndAges() {
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // A free circle for two, one man and one woman aged 18 to 26, created by 10003, who is
        // still logged in.
        MyBaseResponse<Map<String, Object>> made = Circles.call("/circle/addOffLineCircle", "circleName", "双人羽毛球",
                "synopsis", "一男一女", "circleThemeId", "4", "activityTime", tomorrow + " 09:00", "city", "北京市",
                "address", "朝阳公园", "peopleStint", "2", "isProportion", "1", "sexMan", "1", "sexWoman", "1",
                "isSection", "1", "ageMin", "18", "ageMax", "26", "isRegisteryFee", "0", "registeryFee", "0");
        String id = String.valueOf(made.data.get("id")); // made by 晚风 (10003, a woman)

        Session.login("13800000001"); // a woman
        // The creator, a woman, already fills the one place for women.
        assertEquals("女生名额已满", Circles.call("/circleActivity/joinCircleActivity", "circleId", id).msg);
        Session.login("13800000002"); // a man of 30
        // At 30 the user is outside 18~26; raising the age to 26 lets the sign-up through, so the
        // upper bound is inclusive.
        assertEquals("年龄不符合活动要求(18~26岁)", Circles.call("/circleActivity/joinCircleActivity", "circleId", id).msg);
        backend.find("users", "id", "10002").put("userAge", 26);
        assertTrue(Circles.call("/circleActivity/joinCircleActivity", "circleId", id).isSucc());
        Session.login("13800000001");
        // The creator and 10002 now make two, so the head count of 2 is full; the same woman now
        // gets this message instead of the split one, so the head count is checked first.
        assertEquals("报名人数已满", Circles.call("/circleActivity/joinCircleActivity", "circleId", id).msg);
    }

    private OfflineCircleDetailsActivity open() {
        // Opens the detail by intent with the circle id, and returns only once the name and the
        // people list have loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineCircleDetailsActivity.class).putExtra("id", circleId);
        OfflineCircleDetailsActivity details = Robolectric.buildActivity(OfflineCircleDetailsActivity.class, intent).setup().get();
        Await.until(() -> ((TextView) details.findViewById(R.id.tv_name)).length() > 0
                && ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return details;
    }
}
