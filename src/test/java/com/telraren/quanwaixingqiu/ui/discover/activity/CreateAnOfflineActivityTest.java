/*
 * Tests the offline circle creation form, reached from Discover → circle page → create → offline,
 * as 10001 signed into the app and IM. setUp leaves main on the circle page, and offline() opens
 * the create dialog and chooses offline. openForm grants both certifications first and returns the
 * form, and themeTimeAndCity fills the theme, time and city shared by the two creation tests. Each
 * creation test submits through tv_onfirm_creation and reads the stored circle row from the
 * backend; the first also follows the loading screen into the group chat and checks the IM group's
 * members.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.suke.widget.SwitchButton;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover → 圈子 → 创建圈子 → 线下: the certification gate, then every input of the form. */
@RunWith(RobolectricTestRunner.class)
public class CreateAnOfflineActivityTest {

    private Backend backend;
    /**
     * Set in setUp and left on the circle page; offline() clicks through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        ImLogin.now();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_circle) != null);
        main.findViewById(R.id.rl_circle).performClick();
        // The condition is already true, so this call returns without waiting on any view.
        Await.until(() -> true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Real-name and professional scores must both reach 10 (isCertification, isProfessional give 10). */
    @Test
    public void theFormOpensOnlyWithBothCertifications() {
        Map<String, Object> user = backend.find("users", "id", "10001");
        // Only the real-name certification is set, so the form must stay shut.
        user.put("isCertification", 1);
        offline();
        Await.until(() -> "请先完成实名认证和职业认证".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the gate stopped before the form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        user.put("isProfessional", 1);
        offline();
        // With both flags set, the same path opens the form.
        Ui.started(CreateAnOfflineActivity.class);
    }

    @Test
    public void createsTheActivityCircleFromAllInputs() {
        CreateAnOfflineActivity form = openForm();

        ((EditText) form.findViewById(R.id.et_name)).setText("周末桌游局");
        // The second theme shows as a 桌游 label, the year wheel one step on gives next year, and
        // province 4, city 1 gives 唐山市.
        themeTimeAndCity(form);
        assertTrue(Ui.text(form.findViewById(R.id.labels)).contains("桌游"));
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertTrue(((TextView) form.findViewById(R.id.tv_time)).getText().toString().startsWith(year));
        assertEquals("唐山市", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());

        ((EditText) form.findViewById(R.id.et_approximate_location)).setText("南湖公园东门");
        ((EditText) form.findViewById(R.id.et_limit_number)).setText("6");
        ((SwitchButton) form.findViewById(R.id.switch_men_women)).setChecked(true);
        form.findViewById(R.id.ll_proportion).performClick();
        // Confirming without moving the slider gives 3:3 for the limit of six.
        Ui.inDialog(R.id.tv_confirm).performClick();
        assertEquals("3:3", ((TextView) form.findViewById(R.id.tv_proportion)).getText().toString());
        // the creator is a woman, so a split with no woman is refused and 3:3 is what is sent
        form.findViewById(R.id.ll_proportion).performClick();
        ((SeekBar) Ui.inDialog(R.id.seek)).setProgress(6);
        // Progress 6 would mean six men and no women; with a woman creating, the split stays 3:3
        // and is stored as sexMan 3.
        Ui.inDialog(R.id.tv_confirm).performClick();
        assertEquals("3:3", ((TextView) form.findViewById(R.id.tv_proportion)).getText().toString());
        ((SwitchButton) form.findViewById(R.id.switch_age)).setChecked(true);
        // Wheel items 2 and 17 are stored as ages 20 and 35, so each wheel runs from age 18 in
        // steps of one.
        form.findViewById(R.id.ll_age).performClick();
        ((WheelView) Ui.inDialog(R.id.min)).setCurrentItem(2);
        ((WheelView) Ui.inDialog(R.id.max)).setCurrentItem(17);
        Ui.inDialog(R.id.tv_confirm).performClick();
        form.findViewById(R.id.switch_button).performClick();
        RecyclerView fees = Ui.inDialog(R.id.recycler);
        // Fee row 2 is 20 coins, shown on the switch and stored as registeryFee 20.
        Ui.row(fees, 2).performClick();
        assertEquals("20金币", ((TextView) form.findViewById(R.id.switch_button)).getText().toString());
        ((EditText) form.findViewById(R.id.et_introduction)).setText("带上你的好胜心");

        form.findViewById(R.id.tv_onfirm_creation).performClick();
        // Creation is asynchronous, so the row is read only once it appears.
        Await.until(() -> backend.find("circles", "circleName", "周末桌游局") != null);
        Map<String, Object> circle = backend.find("circles", "circleName", "周末桌游局");
        // Theme row 1 is stored as id "2".
        assertEquals("2", circle.get("circleThemeId"));
        assertEquals("唐山市", circle.get("city"));
        assertEquals("南湖公园东门", circle.get("address"));
        // Numeric fields come back as integers, unlike the text ids.
        assertEquals(6, circle.get("peopleStint"));
        assertEquals(3, circle.get("sexMan"));
        assertEquals(20, circle.get("ageMin"));
        assertEquals(35, circle.get("ageMax"));
        assertEquals(20, circle.get("registeryFee"));
        assertTrue(String.valueOf(circle.get("activityTime")).startsWith(year));

        // After creation the app goes through the loading screen into the new circle's group chat.
        JoinCircleLoadingActivity loading = Ui.next(JoinCircleLoadingActivity.class);
        Await.until(loading::isFinishing);
        Ui.next(TUIGroupChatActivity.class);
        // groupResult must read "1", and the creator must be the IM group's only member.
        assertEquals("1", String.valueOf(circle.get("groupResult")));
        assertEquals("[10001]", Circles.members(String.valueOf(circle.get("id"))).toString());
    }

    /** The fee left as shown (免费); the age switch, turned off, stays to be turned on again. */
    @Test
    public void createsAFreeActivityAndTheAgeSwitchComesBackOn() {
        CreateAnOfflineActivity form = openForm();
        SwitchButton age = form.findViewById(R.id.switch_age);
        // The first two taps turn the switch on and off again; it must stay on screen so the third
        // tap can turn it back on and show the age row.
        tap(age);
        tap(age);
        assertTrue(age.isShown());
        tap(age);
        assertTrue(age.isChecked() && form.findViewById(R.id.ll_age).isShown());

        ((EditText) form.findViewById(R.id.et_name)).setText("周日徒步");
        // With a name set but no theme, the complaint is about the missing theme.
        confirm(form, "请选择活动主题");
        themeTimeAndCity(form);
        ((EditText) form.findViewById(R.id.et_approximate_location)).setText("西湖断桥");
        ((EditText) form.findViewById(R.id.et_limit_number)).setText("4");
        ((EditText) form.findViewById(R.id.et_introduction)).setText("走完白堤");
        // The age switch is on with no range chosen, so the form refuses; turning it off lets
        // creation go through.
        confirm(form, "请选择年龄区间");
        tap(age);
        confirm(form, "创建成功");
        Map<String, Object> circle = backend.find("circles", "circleName", "周日徒步");
        // No fee was picked, so isRegisteryFee is 0, and with the age switch off at submit
        // isSection is 0.
        assertEquals(0, circle.get("isRegisteryFee"));
        assertEquals(0, circle.get("isSection"));
    }

    /**
     * Grants both certifications on the user row before opening, so the gate lets the form open.
     */
    private CreateAnOfflineActivity openForm() {
        Map<String, Object> user = backend.find("users", "id", "10001");
        user.put("isCertification", 1);
        user.put("isProfessional", 1);
        offline();
        return Ui.next(CreateAnOfflineActivity.class);
    }

    /** The second theme, a time a year ahead, 唐山市. */
    private void themeTimeAndCity(CreateAnOfflineActivity form) {
        // The theme dialog's list is awaited until all seven themes have loaded, and only then is
        // row 1 picked.
        form.findViewById(R.id.ll_select_active_theme).performClick();
        RecyclerView themes = Ui.inDialog(R.id.recycler);
        Await.until(() -> themes.getAdapter().getItemCount() == 7);
        Ui.row(themes, 1).performClick();
        form.findViewById(R.id.ll_select_active_time).performClick();
        // The year wheel moves to item 1, one year after its first item.
        wheels().get(0).setCurrentItem(1);
        Ui.inDialog(R.id.tv_date_pop_sure).performClick();
        form.findViewById(R.id.ll_city_of_active).performClick();
        SelectCityActivity cities = Ui.next(SelectCityActivity.class);
        ((ListView) cities.findViewById(R.id.lv_province)).performItemClick(null, 4, 4);
        ((ListView) cities.findViewById(R.id.lv_city)).performItemClick(null, 1, 1);
        // The city screen's choice comes back to the form through returnResult.
        Ui.returnResult(form, cities);
    }

    /** A tap on the switch, its animation run to the end. */
    private static void tap(SwitchButton button) {
        button.toggle();
        // Idling the main looper for a second of simulated time lets the switch animation finish
        // before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Submits the form and waits until the latest toast is the expected text.
     */
    private static void confirm(CreateAnOfflineActivity form, String toast) {
        form.findViewById(R.id.tv_onfirm_creation).performClick();
        Await.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The create button opens a dialog; its offline entry then starts the form or shows the
     * certification toast.
     */
    private void offline() {
        main.findViewById(R.id.tv_create_circle).performClick();
        Await.until(() -> true);
        Ui.inDialog(R.id.tv_offline_circle).performClick();
        Await.until(() -> true);
    }

    /** The wheels of the showing time picker, year first. */
    private static List<WheelView> wheels() {
        // Searches the decor view of each dialog still showing, so dismissed dialogs are skipped;
        // the depth-first order puts the year wheel first.
        List<WheelView> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), found);
            }
        }
        return found;
    }

    /**
     * A WheelView is collected without looking inside it; other view groups are searched child by
     * child, in order.
     */
    private static void collect(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
