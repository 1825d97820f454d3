/*
 * Checks the wallet screen reached from the Mine tab against a test backend. Gifts are first sent
 * to user 10001 through the API under other logins. The wallet must then show the balance, the
 * invited friend with their missions, and the gift wall on the second page of its ViewPager. The
 * test ends with the rules dialog and the recharge button. setUp does not log in, because the test
 * switches accounts itself before opening the screen.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.mine.fragment.GiftWallFragment;
import com.telraren.quanwaixingqiu.testutil.Api;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet from the Mine tab: balance, invited friends and their missions, gift wall. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * Fresh per test; the test edits a user row directly to set up the invitation.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsBalanceInvitedFriendWithMissionsAndGiftsReceived() {
        // 10002 signed up with 10001's share code, then gave 10001 two coffees (5 coins each).
        backend.find("users", "id", "10002").put("inviteCode", "QW10001");
        // Each gift is sent right after a login, so the gifts come from two senders: 10002 gives
        // two and 10003 gives one. Only then does the test log in as 10001, whose wallet is
        // checked.
        Session.login("13800000002");
        assertTrue(Api.post("/gift/presentGift", "giftId", "2", "admitUserId", "10001", "giftNum", 2).isSucc());
        Session.login("13800000003");
        assertTrue(Api.post("/gift/presentGift", "giftId", "2", "admitUserId", "10001", "giftNum", 1).isSucc());
        Session.login("13800000001");

        // Same path as a user: Mine tab, wait for the balance view to exist, then tap it to open
        // WalletActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.tv_money) != null);
        main.findViewById(R.id.tv_money).performClick();
        WalletActivity wallet = Screens.next(main, WalletActivity.class);
        TextView money = wallet.findViewById(R.id.tv_money);
        // The balance is filled in after the screen opens, so the text is polled until it reads
        // 10.
        Await.until(() -> "10".equals(money.getText().toString()));

        RecyclerView friends = wallet.findViewById(R.id.recyclerView);
        // Only 10002 carries the share code, so exactly one invited friend is listed, and its row
        // must show 50%.
        Await.until(() -> friends.getAdapter().getItemCount() == 1);
        String row = Ui.text(Ui.row(friends, 0));
        assertTrue(row, row.contains("山海") && row.contains("50%"));

        // Tapping the friend opens a missions dialog showing 0/50. Rows 1 and 3 of its four rows
        // must together name the avatar-upload and membership tasks and contain 30.
        Ui.row(friends, 0).performClick();
        Await.until(() -> DialogText.ofShowing().contains("0/50"));
        RecyclerView missions = (RecyclerView) Screens.inDialog(R.id.recyclerView);
        Await.until(() -> missions.getAdapter().getItemCount() == 4);
        String done = Ui.text(Ui.row(missions, 1)) + Ui.text(Ui.row(missions, 3));
        assertTrue(done, done.contains("好友上传头像") && done.contains("好友开通会员") && done.contains("30"));
        Screens.clickInDialog("关闭");

        ((ViewPager) wallet.findViewById(R.id.vp_view)).setCurrentItem(1);
        // The gift wall is page 1; the always-true wait gives Await a turn after the page switch
        // before the fragment is looked up.
        Await.until(() -> true);
        RecyclerView gifts = fragment(wallet, GiftWallFragment.class).getView().findViewById(R.id.recycler);
        // One row per sender, so two rows.
        Await.until(() -> gifts.getAdapter().getItemCount() == 2);
        String giver = Ui.text(Ui.row(gifts, 0));
        assertTrue(giver, giver.contains("山海") && giver.contains("赠送金币1次") && giver.contains("10"));
        // the first three places show a medal each, the second its own
        ImageView second = Ui.row(gifts, 1).findViewById(R.id.iv_pos);
        assertNotNull(second.getDrawable());
        assertEquals(R.mipmap.icon_two, shadowOf(second.getDrawable()).getCreatedFromResId());

        // The rules dialog is recognised by its text and closed with its own button.
        wallet.findViewById(R.id.tv_rule).performClick();
        Await.until(() -> DialogText.ofShowing().contains("须知&反馈"));
        Screens.clickInDialog("我知道了");

        // The submit button leads to RechargeActivity; only the started component is checked.
        wallet.findViewById(R.id.tv_submit).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first fragment of the given type among those held by the activity's fragment
     * manager. It fails the test with an AssertionError when none is present.
     */
    private static Fragment fragment(WalletActivity wallet, Class<? extends Fragment> type) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
