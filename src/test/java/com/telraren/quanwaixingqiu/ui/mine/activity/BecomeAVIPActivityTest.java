/*
 * Drives the VIP purchase screen under Robolectric against a TestBackend that is started for each
 * test and stopped after it, logged in as the account the checks read as user 10001. The first
 * test picks a plan, opens the agreement link and taps pay with each method, then checks the
 * unpaid order rows and that no VIP state appears. The second adds two paid VIP orders straight to
 * the orders table before opening the screen, then checks the VIP flag, the renewal label and the
 * membership's summed period and end date.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.WebActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Becoming VIP from Settings; the payment ends unpaid and the user stays no VIP. */
@RunWith(RobolectricTestRunner.class)
public class BecomeAVIPActivityTest {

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
     * Walks Main → Mine tab (ll_d) → settings icon → tv_vip, waiting for the settings icon to
     * exist and then for all four plans to load, so callers get a screen that is ready for taps.
     */
    private static BecomeAVIPActivity openFromSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.iv_setting) != null);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        setting.findViewById(R.id.tv_vip).performClick();
        BecomeAVIPActivity vip = Screens.next(setting, BecomeAVIPActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rv_content);
        Await.until(() -> plans.getAdapter().getItemCount() == 4);
        return vip;
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(BecomeAVIPActivity vip, int id) {
        vip.findViewById(id).performClick();
        Await.until(() -> true);
    }

    private static String text(BecomeAVIPActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    @Test
    public void planAndPayMethodMakeAnUnpaidOrder() {
        BecomeAVIPActivity vip = openFromSettings();
        assertEquals("立即开通", text(vip, R.id.tv_confirm_agreement_and_pay));
        assertEquals("林间小鹿", text(vip, R.id.tv_nickname));
        RecyclerView plans = vip.findViewById(R.id.rv_content);
        // Row index 2 is the third plan; the order checks below expect it to carry menuId 3 and
        // money 128.
        Ui.row(plans, 2).findViewById(R.id.ll_item).performClick();
        assertEquals("¥128", text(vip, R.id.tv_money));
        assertTrue(Ui.text(Ui.row(plans, 2)).contains("6个月"));

        Spanned agreement = (Spanned) ((TextView) vip.findViewById(R.id.dtv_txt)).getText();
        // Invokes the first clickable span of the agreement text directly; it has to start
        // WebActivity with a non-empty url extra.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(vip.findViewById(R.id.dtv_txt));
        Await.until(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent web = shadowOf(vip).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").length() > 0);

        // Each pay tap adds one order row; waiting for the first row before switching to Alipay
        // keeps the rows in wx-then-ali order for the loop below.
        click(vip, R.id.rl_wechat_selector);
        click(vip, R.id.ll_pay);
        Await.until(() -> orders().size() == 1);
        click(vip, R.id.rl_alipay_selector);
        click(vip, R.id.ll_pay);
        // The second attempt ends with the failure toast, yet its order row stays, so two rows
        // exist.
        Await.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, orders().size());
        // Both rows share plan and price and differ only in payWay; payStatus 0 marks them unpaid.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "wx" : "ali", orders().get(i).get("payWay"));
            assertEquals("3", orders().get(i).get("menuId"));
            assertEquals("128", orders().get(i).get("money"));
            assertEquals(0, orders().get(i).get("payStatus"));
        }
        // Unpaid orders leave isVip at 0 and create no membership row.
        assertEquals(0L, ((Number) backend.find("users", "id", "10001").get("isVip")).longValue());
        assertEquals(0, backend.table("memberships").size());
    }

    @Test
    public void paidOrdersMakeVipAndARenewalExtendsFromTheEnd() {
        // Orders are only ever paid by the payment platform; here the test marks two paid.
        paidVipOrder(3);
        paidVipOrder(1);
        BecomeAVIPActivity vip = openFromSettings();
        // With paid VIP orders the action label switches from 立即开通 to 立即续费.
        assertEquals("立即续费", text(vip, R.id.tv_confirm_agreement_and_pay));
        // Read after the screen has loaded; by then the two rows added straight to the table have
        // made user 10001 a VIP.
        assertEquals(1L, ((Number) backend.find("users", "id", "10001").get("isVip")).longValue());
        Map<String, Object> membership = backend.find("memberships", "userId", "10001");
        // Expected end is today plus 3 months, then plus 1 more, so the second order extends from
        // the first one's end and not from today; near a month's end, two Calendar additions can
        // land a day before a single +4 would.
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.MONTH, 3);
        end.add(java.util.Calendar.MONTH, 1);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()),
                String.valueOf(membership.get("endTime")).substring(0, 10));
        // period sums the two orders' months: 3 + 1 = 4.
        assertEquals(4L, ((Number) membership.get("period")).longValue());
    }

    /**
     * Appends a paid VIP order of the given months for user 10001, without going through the app's
     * pay flow.
     */
    private void paidVipOrder(int months) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userId", "10001");
        order.put("kind", "vip");
        order.put("period", months);
        order.put("payStatus", 1);
        order.put("payTime", "");
        backend.table("orders").add(order);
    }

    /**
     * Called afresh on each check, so polling sees the rows the app adds.
     */
    private List<Map<String, Object>> orders() {
        return backend.table("orders");
    }
}
