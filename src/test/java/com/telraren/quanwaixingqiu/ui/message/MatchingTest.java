/*
 * Drives matching from MainActivity's Message tab and the MatchingActivity waiting screen, with
 * user 10001 logged in to the app and to chat in setUp. The main test reads the tab's free-try
 * count, opens the text match sheet, picks Shanghai in SelectCityActivity and pays the city
 * add-on. It then follows MatchingActivity into the chat with the matched user and checks coins
 * and the match record. Next it reloads the tab by pausing and resuming, pays again with exactly
 * enough coins, and with one coin short is sent to RechargeActivity. The second test starts
 * MatchingActivity for a city with nobody in it and checks waiting, leaving and that nothing is
 * charged.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.RechargeActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A text match with a city filter from the Message tab, then too few coins; the waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        // Also signs the user in to chat; the first test ends on a chat screen.
        AccountManger.getInstance().loginTim();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void cityMatchPaysTheAddOnOpensTheChatAndAShortBalanceGoesToRecharge() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // ll_c opens the Message tab; its views appear later, so the first wait is for the
        // free-count view to exist.
        main.findViewById(R.id.ll_c).performClick();
        Await.until(() -> main.findViewById(R.id.tv_ordinary_num) != null);
        TextView freeText = main.findViewById(R.id.tv_ordinary_num);
        // " 0/3", leading space included, means none of the day's 3 free text tries have been
        // used.
        Await.until(() -> " 0/3".equals(freeText.getText().toString()));

        main.findViewById(R.id.ll_match_normal).performClick();
        // The sheet reports the same 0 of 3 free tries.
        Await.until(() -> DialogText.ofShowing().contains("免费连接(0/3)"));
        // Province position 2 must list 上海市 first; pickCity asserts this.
        pickCity(main, 2, "上海市");
        // a free try: only the city costs
        assertTrue(DialogText.ofShowing().contains("支付5金币并连接"));
        Screens.clickInDialog("支付5金币并连接");
        // Paying is asynchronous; wait until the tab has started the next screen.
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        MatchingActivity matching = Screens.next(main, MatchingActivity.class);
        // MatchingActivity finishes after the match and starts the C2C chat with the matched
        // user's id as chatId.
        Await.until(matching::isFinishing);
        Intent chat = shadowOf(matching).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
        // 10 coins less the city's 5 leaves 5, and user 10001's record names 10002 as the match.
        assertEquals(5L, backend.find("users", "id", "10001").get("gold"));
        assertEquals("10002", backend.find("matchRecords", "userId", "10001").get("matchUserId"));

        // back on the tab: 5 coins left, the city costs 5, which the balance covers
        payForTheCityAgain(controller, main, freeText);
        // 5 coins cover the city's 5, so MatchingActivity is started again.
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MatchingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // with 4 coins the city's 5 are not covered
        backend.find("users", "id", "10001").put("gold", 4L);
        payForTheCityAgain(controller, main, freeText);
        assertTrue(DialogText.ofShowing().contains("金币不足"));
        Screens.clickInDialog("去充值");
        Screens.next(main, RechargeActivity.class);
        // Only the first match left a record: the second run's MatchingActivity was never built,
        // and the short balance stopped at the sheet.
        assertEquals(1, backend.table("matchRecords").size());
    }

    /** The waiting screen with nobody in the city: keep waiting asks again, leaving cancels the match. */
    @Test
    public void withNobodyToMatchTheUserKeepsWaitingOrLeavesUncharged() {
        // as MatchingLocationPop starts it for a city filter
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingActivity.class)
                .putExtra("type", 1).putExtra("city", "广州市").putExtra("pay", 5);
        // Started as the sheet would for a city filter: text type, Guangzhou, 5 coins, where
        // nobody is available.
        ActivityController<MatchingActivity> controller = Robolectric.buildActivity(MatchingActivity.class, intent).setup();
        String none = "暂未连接到合适的用户，继续等待将优先为您连接";
        Await.until(() -> DialogText.ofShowing().contains(none));
        // Waiting leaves one row in the backend's waiting table.
        assertEquals(1, backend.table("matchWaiting").size());
        Screens.clickInDialog("继续等待");
        // Keep waiting asks again and shows the same prompt when the retry still finds nobody.
        Await.until(() -> DialogText.ofShowing().contains(none));
        Screens.clickInDialog("狠心离开");
        assertTrue(controller.get().isFinishing());
        // destroy runs the activity's teardown; only after it is the waiting row expected to
        // clear.
        controller.destroy();
        Await.until(() -> backend.table("matchWaiting").isEmpty());
        // Leaving costs nothing: the balance stays at 10 and no match record is written.
        assertEquals(10L, backend.find("users", "id", "10001").get("gold"));
        assertTrue(backend.table("matchRecords").isEmpty());
    }

    /** Back on the tab once its counts have reloaded: the text match sheet, Shanghai, pay the city's 5 coins. */
    private static void payForTheCityAgain(ActivityController<MainActivity> controller, MainActivity main, TextView freeText) {
        // Blanking the label makes the wait below end only when the reload writes the new count.
        freeText.setText("");
        // Pause then resume makes the tab reload its counts, now with one free try used.
        controller.pause().resume();
        Await.until(() -> " 1/3".equals(freeText.getText().toString()));
        main.findViewById(R.id.ll_match_normal).performClick();
        Await.until(() -> DialogText.ofShowing().contains("免费连接(1/3)"));
        pickCity(main, 2, "上海市");
        Screens.clickInDialog("支付5金币并连接");
    }

    /** SelectCityActivity from the match sheet: a province, then its first city. */
    private static void pickCity(MainActivity main, int province, String city) {
        // The sheet's location row opens the city picker as a separate activity.
        Screens.inDialog(R.id.ll_match_location).performClick();
        SelectCityActivity select = Screens.next(main, SelectCityActivity.class);
        ListView provinces = select.findViewById(R.id.lv_province);
        // Clicks the province at this position; its city list must then start with the wanted
        // city.
        provinces.performItemClick(null, province, 0);
        ListView cities = select.findViewById(R.id.lv_city);
        assertEquals(city, cities.getItemAtPosition(0).toString());
        cities.performItemClick(null, 0, 0);
        // Waits until the match sheet shows the picked city's name.
        Await.until(() -> DialogText.ofShowing().contains(city));
    }
}
