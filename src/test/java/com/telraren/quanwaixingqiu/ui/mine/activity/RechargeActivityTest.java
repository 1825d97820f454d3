/*
 * Tests coin recharge against a test backend with user 10001 signed in; the screen is reached from
 * the Mine tab's balance through the wallet. openFromWallet waits for the six-item price menu,
 * whose last item asks for a custom amount. One test pays a menu item by Alipay and by WeChat;
 * each creates an unpaid order while the balance and the backend's gold stay at 10. Others feed
 * pay results into WXPayEntryActivity and into the screen's private Alipay handler, and check how
 * a custom amount is validated and priced. Orders are read straight from the backend's orders
 * table.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharging coins from the wallet; payment ends unpaid, the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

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

    private static RechargeActivity openFromWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.tv_money) != null);
        main.findViewById(R.id.tv_money).performClick();
        WalletActivity wallet = Screens.next(main, WalletActivity.class);
        wallet.findViewById(R.id.tv_submit).performClick();
        RechargeActivity recharge = Screens.next(wallet, RechargeActivity.class);
        RecyclerView menu = recharge.findViewById(R.id.rv_list);
        // Six rows: the menu prices, plus the custom-amount entry at position 5 used below.
        Await.until(() -> menu.getAdapter().getItemCount() == 6);
        return recharge;
    }

    private List<Map<String, Object>> orders() {
        return backend.table("orders");
    }

    @Test
    public void presetAmountPaidWithAlipayAndWeChatEndsUnpaid() {
        RechargeActivity recharge = openFromWallet();
        RecyclerView menu = recharge.findViewById(R.id.rv_list);
        assertEquals("10", ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());
        // Row 1 is 300 coins for 30 yuan, ten coins per yuan.
        assertTrue(Ui.text(Ui.row(menu, 1)).contains("300金币\n30元"));

        Ui.row(menu, 1).performClick();
        recharge.findViewById(R.id.tv_submit).performClick();
        // Submitting shows a pay dialog with the price; clicking the Alipay selector before
        // confirming makes this order use Alipay.
        Await.until(() -> DialogText.ofShowing().contains("¥30"));
        Screens.inDialog(R.id.rl_alipay_selector).performClick();
        Screens.clickInDialog("确认支付");
        // The Alipay SDK, with no Alipay app here, answers a result other than 9000.
        Await.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment leaves the balance alone, but the order created before paying
        // remains, with payStatus 0.
        assertEquals("10", ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(1, orders().size());
        Map<String, Object> order = orders().get(0);
        assertEquals("10001", order.get("userId"));
        assertEquals("ali", order.get("payWay"));
        assertEquals("30", order.get("money"));
        // gold is stored as a long: 30 yuan × 10 = 300.
        assertEquals(300L, order.get("gold"));
        assertEquals(0, order.get("payStatus"));

        recharge.findViewById(R.id.tv_submit).performClick();
        Await.until(() -> DialogText.ofShowing().contains("确认支付"));
        Screens.clickInDialog("确认支付");
        // No selector is clicked this time, and the new order's payWay is wx.
        Await.until(() -> orders().size() == 2);
        Await.until(() -> true);
        assertEquals("wx", orders().get(1).get("payWay"));
        assertEquals(0, orders().get(1).get("payStatus"));
        // WeChat isn't installed: the request isn't sent and nothing more happens.
        assertFalse(DialogText.ofShowing().contains("金币"));
        // Neither payment reaches the user's stored gold, which is still 10.
        assertEquals(10L, ((Number) backend.find("users", "id", "10001").get("gold")).longValue());
    }

    /** WeChat hands its pay result to WXPayEntryActivity: a cancel changes nothing, a success shows the coins. */
    @Test
    public void weChatPayResultReachesTheRechargeScreen() {
        RechargeActivity recharge = openFromWallet();
        Ui.row(recharge.findViewById(R.id.rv_list), 1).performClick();
        recharge.findViewById(R.id.tv_submit).performClick();
        Await.until(() -> DialogText.ofShowing().contains("确认支付"));
        Screens.clickInDialog("确认支付");
        Await.until(() -> orders().size() == 1);

        // A cancel result closes the entry screen and leaves recharge open.
        assertTrue(payResult(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertFalse(recharge.isFinishing());
        // only a test hands it a success
        payResult(BaseResp.ErrCode.ERR_OK);
        // A success closes recharge and shows a dialog with the 300 coins of the row 1 order.
        assertTrue(recharge.isFinishing());
        assertTrue(DialogText.ofShowing().contains("300金币"));
    }

    /** The result as WeChat sends it to the app's WXPayEntryActivity, which is then opened. */
    private static WXPayEntryActivity payResult(int errCode) {
        // Packs a PayResp with errCode into a bundle and sends it with the WeChat SDK's
        // MMessageActV2 to this app's WXPayEntryActivity. The started intent is then opened with a
        // wx_token_key extra added.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        WXPayEntryActivity entry = (WXPayEntryActivity) Screens.open(shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        Await.until(() -> true);
        return entry;
    }

    @Test
    public void customAmountIsCheckedAndPriced() {
        RechargeActivity recharge = openFromWallet();
        RecyclerView menu = recharge.findViewById(R.id.rv_list);
        // Position 5 is the custom-amount row, which opens a dialog with an input.
        Ui.row(menu, 5).performClick();
        Await.until(() -> true);
        EditText amount = (EditText) Screens.inDialog(R.id.edt_money);
        // Each value is refused with the same toast: zero in two forms, three decimals, and a lone
        // dot. The value is the assertion message, so a failure names the case.
        for (String wrong : new String[]{"0", "0.00", "12.345", "."}) {
            amount.setText(wrong);
            Screens.clickInDialog("确定");
            assertEquals(wrong, "请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        }
        amount.setText("6.5");
        Screens.clickInDialog("确定");
        Await.until(() -> DialogText.ofShowing().contains("¥6.5"));
        Screens.clickInDialog("确认支付");
        Await.until(() -> orders().size() == 1);
        assertEquals("6.5", orders().get(0).get("money"));
        // Off the menu, coins are amount × 10, so 6.5 gives 65.
        assertEquals(65L, orders().get(0).get("gold"));

        // An amount equal to a menu price buys that item's coins.
        Ui.row(menu, 5).performClick();
        Await.until(() -> true);
        ((EditText) Screens.inDialog(R.id.edt_money)).setText("128");
        Screens.clickInDialog("确定");
        Screens.clickInDialog("确认支付");
        Await.until(() -> orders().size() == 2);
        // 128 matches a menu price, so the order takes that item's 1350 coins instead of 128 × 10
        // = 1280.
        assertEquals(1350L, orders().get(1).get("gold"));
    }

    @Test
    public void onlyAlipayStatus9000CountsAsPaid() throws Exception {
        RechargeActivity recharge = openFromWallet();
        // Reads the private mHandler by reflection so the test can post the message an Alipay
        // result would produce.
        Field field = RechargeActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(recharge);
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("memo", "用户中途取消");
        // A resultStatus other than 9000 ends with 支付失败 and no coins dialog.
        handler.sendMessage(Message.obtain(handler, RechargeActivity.ZFBPAY, cancelled));
        Await.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DialogText.ofShowing().contains("金币"));

        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        // With 9000 the screen shows a 60-coin dialog, and the balance goes from 10 to 10 + 60,
        // printed as the decimal 70.0.
        handler.sendMessage(Message.obtain(handler, RechargeActivity.ZFBPAY, paid));
        Await.until(() -> DialogText.ofShowing().contains("60金币"));
        assertEquals("70.0", ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());
    }
}
