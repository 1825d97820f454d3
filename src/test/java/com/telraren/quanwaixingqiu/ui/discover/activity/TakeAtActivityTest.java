/*
 * Runs one owner flow end to end against a fresh test backend: user 10001 posts a moment through
 * the API, opens it from the Mine tab's list, narrows who can see it, then deletes it. Each step
 * is checked on screen, in the backend's moments table, and in the total that user 10003 gets from
 * /moment/list. Session.login switches the API's current user, so the owner logs back in after
 * each seenBy call before touching the screen again.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.view.View;
import android.widget.TextView;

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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A moment is opened from the Mine tab, its visibility changed, and it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class TakeAtActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Goes from the ll_d tab to the fragment tagged tab3, then to ll_friend_title. It waits until
     * the list holds exactly one row, which is the moment the test posted, taps that row and
     * returns the TakeAtActivity the tap started.
     */
    private static TakeAtActivity openFirstMoment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        mine.findViewById(R.id.ll_friend_title).performClick();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        Ui.row(list, 0).performClick();
        return Ui.next(TakeAtActivity.class);
    }

    /** How many of 10001's moments another user sees (the homepage's moments tab asks the same). */
    private static int seenBy(String mobile) {
        // Leaves this user's session in place, so the caller must log back in as the owner. The
        // total is read from the response's data map: 1 before the permission change and 0 after
        // it.
        Session.login(mobile);
        Object data = Api.post("/moment/list", "userId", "10001").data;
        return ((Number) ((Map<?, ?>) data).get("total")).intValue();
    }

    @Test
    public void ownerLimitsWhoSeesTheMomentThenDeletesIt() {
        Session.login("13800000001");
        assertTrue(Api.post("/moment/addMoment", "photo", "/files/m/park.png", "content", "公园野餐").isSucc());
        assertEquals(1, seenBy("13800000003"));

        Session.login("13800000001");
        TakeAtActivity moment = openFirstMoment();
        moment.findViewById(R.id.tv_permission).performClick();
        Await.until(() -> true);
        Ui.inDialog(R.id.tv_perm_self).performClick();
        TextView type = moment.findViewById(R.id.tv_type);
        Await.until(() -> "仅自己和拍摄者可见".equals(type.getText().toString()));
        // perm 2 in the stored row is what the tv_perm_self choice writes, and the 0 from seenBy
        // shows that user 10003 no longer gets the moment.
        assertEquals(2, backend.table("moments").get(0).get("perm"));
        assertEquals(0, seenBy("13800000003"));

        Session.login("13800000001");
        moment.findViewById(R.id.tv_permission).performClick();
        Await.until(() -> true);
        Ui.inDialog(R.id.tv_delete).performClick();
        Await.until(moment::isFinishing);
        assertTrue(backend.table("moments").isEmpty());
    }
}
