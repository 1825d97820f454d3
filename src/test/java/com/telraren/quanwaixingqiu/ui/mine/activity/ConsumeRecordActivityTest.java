/*
 * Exercises the wallet's record screens under Robolectric with a fresh TestBackend per test and
 * the session logged in as user 10001. Gift rows and paid orders are written straight into the
 * backend's tables and dated inside the current month through the shared month prefix. The test
 * then opens Main, the Mine tab and the wallet and reads the consumption, recharge or earnings
 * lists. Date ranges are chosen by tapping day cells in the calendar dialog through pickDay, whose
 * cell math relies on the same current month.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consumption and recharge records of the wallet, with a date range. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeRecordActivityTest {

    private Backend backend;
    private final Calendar today = Calendar.getInstance();
    /**
     * Year-month prefix with a trailing dash; Calendar months count from 0, hence the + 1, and
     * %02d pads single-digit months to two digits.
     */
    private final String month = String.format("%d-%02d-", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private WalletActivity openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.tv_money) != null);
        main.findViewById(R.id.tv_money).performClick();
        return Screens.next(main, WalletActivity.class);
    }

    /** A gift 10001 gave on that day of this month (what /gift/presentGift records). */
    private void giftOn(int day, String giftName, int gold) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", "10001");
        row.put("admitUserId", "10002");
        row.put("giftName", giftName);
        row.put("giftNum", 1);
        row.put("goldNum", gold);
        // Joins the month prefix, the zero-padded day and a fixed noon time; day 3 gives the
        // prefix followed by "03 12:00:00".
        row.put("createTime", month + String.format("%02d 12:00:00", day));
        backend.table("giftRecords").add(row);
    }

    @Test
    public void consumptionListsSpendingInThePickedDays() {
        giftOn(3, "玫瑰", 2);
        giftOn(12, "咖啡", 5);
        giftOn(25, "蛋糕", 9);
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_consume).performClick();
        ConsumeRecordActivity records = Screens.next(wallet, ConsumeRecordActivity.class);
        assertEquals("消费记录", ((TextView) records.findViewById(R.id.center_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.rv_content);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // The list is newest first: row 0 is the day-25 cake at -9 coins.
        assertTrue(Ui.text(Ui.row(list, 0)).contains("赠送礼物 蛋糕×1\n" + month + "25 12:00:00\n-9金币"));

        records.findViewById(R.id.rl_img).performClick();
        Await.until(() -> true);
        // Days 10 and 25 bound the range, which keeps the day-12 and day-25 gifts and drops day 3.
        pickDay(10);
        pickDay(25);
        Screens.clickInDialog("确定");
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(month + "10 至 " + month + "25", ((TextView) records.findViewById(R.id.tv_time)).getText().toString());
        // Row 1 is the day-12 coffee, since row 0 is still the later day-25 gift.
        assertTrue(Ui.text(Ui.row(list, 1)).contains("-5金币"));

        // The refresh header's closing animation runs before the next refresh can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing the range brings back all three rows and hides the range bar.
        records.findViewById(R.id.iv_data_clear).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, records.findViewById(R.id.rl_data).getVisibility());
    }

    @Test
    public void aPaidOrderIsCreditedOnceAndListedAsRecharge() {
        // Orders are only ever paid by the payment platform; here the test marks one paid.
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userId", "10001");
        order.put("kind", "gold");
        order.put("gold", 300);
        order.put("payStatus", 1);
        order.put("payTime", month + "02 09:30:00");
        backend.table("orders").add(order);

        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_recharge).performClick();
        ConsumeRecordActivity records = Screens.next(wallet, ConsumeRecordActivity.class);
        assertEquals("充值记录", ((TextView) records.findViewById(R.id.center_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.rv_content);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Ui.text(Ui.row(list, 0)).contains("金币充值\n" + month + "02 09:30:00\n+300金币"));
        // The user starts with 10 coins (the 新用户赠送 entry seen in the earnings test), so 310 means
        // the 300 were added exactly once.
        assertEquals(310L, ((Number) backend.find("users", "id", "10001").get("gold")).longValue());
    }

    @Test
    public void earningsTabsSplitIncomeFromSpendingAndTakeTheRange() {
        giftOn(12, "咖啡", 5);
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_profit).performClick();
        ProfitRecordActivity profit = Screens.next(wallet, ProfitRecordActivity.class);
        ((ViewPager) profit.findViewById(R.id.vp_view)).setCurrentItem(2);
        Await.until(() -> true);
        RecyclerView all = tab(profit, 0), income = tab(profit, 1), spending = tab(profit, 2);
        // All shows both the seeded 新用户赠送 income and the gift; each of the other two tabs shows
        // one of them.
        Await.until(() -> all.getAdapter().getItemCount() == 2 && income.getAdapter().getItemCount() == 1
                && spending.getAdapter().getItemCount() == 1);
        assertTrue(Ui.text(Ui.row(income, 0)).contains("新用户赠送\n2024-01-05 10:20:00\n+10金币"));
        assertTrue(Ui.text(Ui.row(spending, 0)).contains("-5金币"));

        profit.findViewById(R.id.rl_img).performClick();
        Await.until(() -> true);
        // Days 1 to 28 of this month keep the day-12 gift but not the seeded income entry, leaving
        // one row in All and none under income.
        pickDay(1);
        pickDay(28);
        Screens.clickInDialog("确定");
        Await.until(() -> all.getAdapter().getItemCount() == 1 && income.getAdapter().getItemCount() == 0);
    }

    /**
     * Finds the tab fragment by its "index" argument instead of by pager position, and fails with
     * an AssertionError when no such fragment exists.
     */
    private static RecyclerView tab(ProfitRecordActivity profit, int index) {
        for (Fragment f : profit.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index") == index) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** Taps the day of this month in the showing range calendar. */
    private void pickDay(int day) {
        ViewGroup calendar = (ViewGroup) Screens.inDialog(R.id.calendarView);
        // The month view is taken as the second child of the calendar's first child.
        View monthView = ((ViewGroup) calendar.getChildAt(0)).getChildAt(1);
        // Lays the month view out at a fixed 700 px width and draws it once, so its cells have
        // positions before a touch is sent.
        monthView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        monthView.layout(0, 0, 700, monthView.getMeasuredHeight());
        monthView.draw(new Canvas(Bitmap.createBitmap(700, monthView.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of the day's cell in a 7-column grid that starts on Sunday: if the 1st is a
        // Wednesday (DAY_OF_WEEK 4) and day is 10, cell = 4 - 1 + 9 = 12, which is row 1, column
        // 5.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Centre of that cell: columns are 700 / 7 = 100 px wide, so cell 12 gives x = 5.5 × 100 =
        // 550; each row takes a sixth of the measured height.
        float x = (cell % 7 + 0.5f) * 100;
        float y = (cell / 7 + 0.5f) * monthView.getMeasuredHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is dispatched at that point, with no ACTION_DOWN before it.
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Await.until(() -> true);
    }
}
