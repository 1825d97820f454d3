package com.telraren.quanwaixingqiu.ui.mine.activity;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 54: a photo another user took and @'d me with waits in my notices until I agree. */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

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
    public void agreeingToAnAtPhotoPutsItOnMyProfile() {
        Session.login("13800000002");
        assertTrue(Api.post("/moment/addMoment", "photo", "/files/m/concert.png", "content", "音乐节现场",
                "atUserId", "10001").isSucc());
        assertEquals(0, momentsOf10001());

        Session.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        Await.until(() -> mine.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.iv_message).performClick();
        MessageNoticeActivity notices = Ui.next(MessageNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rlv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        View row = Ui.row(list, 0);
        assertTrue(Ui.text(row).contains("山海 拍照并@了你"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_refuse).getVisibility());

        row.findViewById(R.id.tv_agree).performClick();
        Await.until(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        Await.until(() -> "已同意".equals(((TextView) Ui.row(list, 0).findViewById(R.id.tv_agree)).getText().toString()));
        assertEquals(View.GONE, Ui.row(list, 0).findViewById(R.id.tv_refuse).getVisibility());
        assertEquals(2, backend.table("moments").get(0).get("status"));
        assertEquals(1, backend.find("users", "id", "10001").get("momentNum"));
        Session.login("13800000002");
        assertEquals(1, momentsOf10001());
    }

    private static int momentsOf10001() {
        return ((Number) ((Map<?, ?>) Api.post("/moment/list", "userId", "10001").data).get("total")).intValue();
    }
}
