/*
 * Checks the admin review flow and its server rules under Robolectric against a fresh TestBackend.
 * setUp has one user submit a career certification and another a hobby tag, so each of these
 * queues starts with one pending item. openReview then switches the session to the admin account
 * and walks the Mine tab into the review screen. The UI tests agree or refuse through the pending
 * tab of ExamineListActivity, or give coins through a keypad dialog, and then check the backend
 * rows; reviewRules calls the API directly. In the statuses used here, 1 is pending, 2 agreed and
 * 3 refused.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Await;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An admin reviews submissions and gives coins away; the review rules. */
@RunWith(RobolectricTestRunner.class)
public class ExamineManageActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // User 10003 submits a career certification with two document images.
        Session.login("13800000003");
        assertTrue(Api.post("/occupa/addCommerical", "occupaId", "201", "documents", "/files/d/card.png",
                "environment", "/files/d/school.png").isSucc());
        // The session stays with this hobby submitter after setUp, which reviewRules relies on for
        // its no-permission check.
        Session.login("13800000002");
        assertTrue(Api.post("/hobby/addHobby", "tagName", "冲浪").isSucc());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The admin's review screen, opened from the Mine tab's 审核 entry. */
    private static ExamineManageActivity openReview() {
        // The account with review rights; its user id 10900 is the one whose coins the give test
        // checks.
        Session.login("13800000900");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // Waits for the 審核 entry to be shown before tapping it.
        Await.until(() -> mine.findViewById(R.id.tv_examine).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_examine).performClick();
        ExamineManageActivity manage = Ui.next(ExamineManageActivity.class);
        // Returns once the hobby count shows the one tag from setUp.
        Await.until(() -> text(manage, R.id.tv_hobby_tags_unread).equals("1"));
        return manage;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the first tab (待审核) of a review list screen, loaded. */
    private static RecyclerView pendingList(ExamineListActivity list) {
        // Takes the fragment whose "status" argument is 1 and whose view exists, then waits for at
        // least one row; throws if no fragment qualifies.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("status") == 1 && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_content);
                Await.until(() -> rv.getAdapter().getItemCount() > 0);
                return rv;
            }
        }
        throw new AssertionError("no 待审核 tab");
    }

    @Test
    public void adminAgreesToACareerAndRefusesAHobbyWithAReason() {
        ExamineManageActivity manage = openReview();
        assertEquals("1", text(manage, R.id.tv_professional_certification_unread));

        manage.findViewById(R.id.rl_profession).performClick();
        ExamineListActivity careers = Ui.next(ExamineListActivity.class);
        RecyclerView rows = pendingList(careers);
        assertTrue(Ui.text(Ui.row(rows, 0)).contains("晚风"));
        // Agreeing sets isProfessional and occupationName on the user and auditStatus 2 on the
        // certification.
        Ui.row(rows, 0).findViewById(R.id.tv_agree).performClick();
        Map<String, Object> user = backend.find("users", "id", "10003");
        Await.until(() -> Integer.valueOf(1).equals(user.get("isProfessional")));
        assertEquals("教师", user.get("occupationName"));
        assertEquals(2, backend.table("occupaCertifications").get(0).get("auditStatus"));

        manage.findViewById(R.id.rl_label).performClick();
        ExamineListActivity hobbies = Ui.next(ExamineListActivity.class);
        Ui.row(pendingList(hobbies), 0).findViewById(R.id.tv_refuse).performClick();
        // The refuse reason is typed into a popup window, found as the application's latest one.
        View refuse = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) refuse.findViewById(R.id.et_content)).setText("标签含义不明");
        refuse.findViewById(R.id.tv_submit).performClick();
        Map<String, Object> surf = backend.find("hobbies", "tagName", "冲浪");
        // Refusal stores status 3 together with the typed reason.
        Await.until(() -> Integer.valueOf(3).equals(surf.get("status")));
        assertEquals("标签含义不明", surf.get("reasonsRejection"));
        Await.until(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adminOpensThemeReviewAndAgreesToATheme() {
        ExamineManageActivity manage = openReview();
        // nothing waits yet, and the row still shows
        assertTrue(manage.findViewById(R.id.rl_theme).getHeight() > 0);
        // Posted under the admin's session after the screen opened; the list opened next loads it.
        assertTrue(Api.post("/circleTheme/addCircleTheme", "themeName", "飞盘").isSucc());
        manage.findViewById(R.id.rl_theme).performClick();
        ExamineListActivity themes = Ui.next(ExamineListActivity.class);
        assertEquals("活动圈子主题审核", text(themes, R.id.center_title));
        Ui.row(pendingList(themes), 0).findViewById(R.id.tv_agree).performClick();
        Map<String, Object> theme = backend.find("circleThemes", "themeName", "飞盘");
        Await.until(() -> Integer.valueOf(2).equals(theme.get("auditStatus")));
    }

    @Test
    public void adminGivesCoinsFromTheirBalance() {
        ExamineManageActivity manage = openReview();
        manage.findViewById(R.id.rl_give_away_coins).performClick();
        GiveAwayCoinsActivity give = Ui.next(GiveAwayCoinsActivity.class);
        RecyclerView users = give.findViewById(R.id.rv_content);
        Await.until(() -> users.getAdapter().getItemCount() >= 3);
        View row = null;
        // Scans all rows and keeps the last one whose text contains 山海; row stays null if none
        // matches.
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            if (Ui.text(Ui.row(users, i)).contains("山海")) {
                row = Ui.row(users, i);
            }
        }
        row.findViewById(R.id.tv_give).performClick();
        Await.until(() -> true);
        // Keypad digits 5 then 0 enter 50 before confirming.
        Ui.inDialog(R.id.tv_number_5).performClick();
        Ui.inDialog(R.id.tv_number_0).performClick();
        Ui.inDialog(R.id.tv_number_ok).performClick();
        Await.until(() -> "已赠送山海50金币".equals(ShadowToast.getTextOfLatestToast()));
        // User 10002 goes from 10 to 60 and the admin from 1000 to 950, so the coins move from one
        // balance to the other.
        assertEquals(60L, ((Number) backend.find("users", "id", "10002").get("gold")).longValue());
        assertEquals(950L, ((Number) backend.find("users", "id", "10900").get("gold")).longValue());
    }

    @Test
    public void reviewRules() {
        // Still logged in as setUp's hobby submitter, who has no review rights.
        assertEquals("无审核权限", Api.post("/personCenter/auditHobbies", "id", hobbyId(), "status", 2).msg);
        Session.login("13800000900");
        // Status 3 needs reasonsRejection, and 4 is not a valid result.
        assertEquals("请输入驳回原因", Api.post("/personCenter/auditHobbies", "id", hobbyId(), "status", 3).msg);
        assertEquals("请选择审核结果", Api.post("/personCenter/auditHobbies", "id", hobbyId(), "status", 4).msg);
        assertTrue(Api.post("/personCenter/auditHobbies", "id", hobbyId(), "status", 2).isSucc());
        // A second review of the same tag is refused, even with a reason.
        assertEquals("已审核过了", Api.post("/personCenter/auditHobbies", "id", hobbyId(), "status", 3,
                "reasonsRejection", "晚了").msg);
        // After agreeing, the tag counts under status 2 and not 1; today's range includes it and a
        // long-past month does not.
        assertEquals(0, total("status", 1, "", ""));
        assertEquals(1, total("status", 2, "", ""));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(1, total("status", 2, today, today));
        assertEquals(0, total("status", 2, "2020-01-01", "2020-01-31"));
        // 1001 exceeds the admin's 1000 coins.
        assertEquals("金币不足", Api.post("/personCenter/goldGift", "userId", "10001", "goldNum", 1001).msg);
    }

    private String hobbyId() {
        return String.valueOf(backend.find("hobbies", "tagName", "冲浪").get("id"));
    }

    /**
     * Posts the list query with the status filter and date range, and reads total from the
     * returned data map.
     */
    private int total(String key, int status, String start, String end) {
        Object data = Api.post("/personCenter/queryHobbiesList", key, status, "startTime", start, "endTime", end).data;
        return ((Number) ((Map<?, ?>) data).get("total")).intValue();
    }
}
