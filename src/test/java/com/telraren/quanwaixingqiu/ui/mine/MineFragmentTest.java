/*
 * Robolectric tests for the main screen's Mine tab and the screens it opens, run against a test
 * backend that setUp starts and tearDown stops. Unlike the message tests, each test logs in its
 * own user, so the tab shows that user's profile. Tests first create data through the API or
 * through another screen. They then build MainActivity, open the tab through mineTab, and check
 * the header, the lists and the activities that clicks start. Finally they read backend tables or
 * the cached account to confirm what was recorded.
 */
package com.telraren.quanwaixingqiu.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.TakeAtActivity;
import com.telraren.quanwaixingqiu.ui.home.activity.OthersHomepageActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ChangeAvatarActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineDynamicAdapter;
import com.telraren.quanwaixingqiu.ui.mine.activity.MyEncounterActivity;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The Mine tab of a new main screen, loaded. */
    private static View mineTab(MainActivity main) {
        // Clicking ll_d switches to the fragment tagged tab3. The fragment is looked up only after
        // the first wait because it may not exist yet. The second wait holds until the profile
        // name has loaded.
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        Await.until(() -> text(mine, R.id.tv_name).length() > 0);
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsHeaderAndOwnMomentWhichOpens() {
        Session.login("13800000001");
        // The moment is created through the API before the main screen is built, so the tab's
        // first load includes it.
        assertTrue(Api.post("/moment/addMoment", "photo", "/files/m/lake.png", "content", "湖边的清晨").isSucc());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals("林间小鹿", text(mine, R.id.tv_name));
        // This user shows a balance of 10, and the tv_vip and tv_examine labels are hidden.
        assertEquals("10", text(mine, R.id.tv_money));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_examine).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.civ_msg).getVisibility());

        // ll_friend_title switches the list to moments. The wait checks the count and the text
        // together, so the list's earlier contents cannot pass it.
        mine.findViewById(R.id.ll_friend_title).performClick();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1 && Ui.text(list).contains("湖边的清晨"));
        Ui.row(list, 0).performClick();
        TakeAtActivity moment = Ui.next(TakeAtActivity.class);
        assertTrue(Ui.text(moment.getWindow().getDecorView()).contains("同意向陌生人展示"));
        // The wait reads this map on every poll, so it depends on the backend updating the same
        // row in place when the viewer is added to browsers.
        Map<String, Object> row = backend.table("moments").get(0);
        Await.until(() -> ((List<?>) row.get("browsers")).contains("10001"));
        // The owner's momentNum is 0 after opening the moment.
        assertEquals(0, backend.find("users", "id", "10001").get("momentNum"));
    }

    @Test
    public void ownPostIsEditedFromTheProfile() {
        Session.login("13800000001");
        // Four line breaks follow the first line, and the edit screen must receive the text
        // unchanged, breaks included.
        String content = "西湖边跑了五公里\n一\n二\n三\n四";
        assertTrue(Api.post("/post", "content", content, "fileType", 0, "perm", 1).isSucc());
        // Both location permissions are granted to the application before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        View mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = mine.findViewById(R.id.rv_list);
        Await.until(() -> Ui.text(list).contains("西湖边跑了五公里"));
        // the long post still folds behind 全文 when the list is refreshed
        List<?> before = ((MineDynamicAdapter) list.getAdapter()).getData();
        ((SmartRefreshLayout) mine.findViewById(R.id.refresh)).autoRefresh();
        // One idle second lets autoRefresh's animation reach its load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> ((MineDynamicAdapter) list.getAdapter()).getData() != before);
        // The failure message is the whole list text, so a failure shows what the row held.
        assertTrue(Ui.text(list), Ui.text(Ui.row(list, 0)).contains("全文"));
        Ui.row(list, 0).findViewById(R.id.tv_mine_edit).performClick();
        PublishActivity publish = Ui.next(PublishActivity.class);
        assertEquals(content, ((EditText) publish.findViewById(R.id.ed_publish_content)).getText().toString());
    }

    @Test
    public void signInFromTheProfileCountsOnceADay() {
        Session.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        mine.findViewById(R.id.tv_sign).performClick();
        // The sign view opens a PopupWindow rather than a dialog, so it is taken as the
        // application's latest popup; its content reuses the tv_sign id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sign = popup.getContentView();
        // Waits for the sign-in state to load before the total is read.
        Await.until(() -> "立即签到".equals(text(sign, R.id.tv_sign)));
        assertEquals("已累计签到0次", text(sign, R.id.tv_signed_num));

        sign.findViewById(R.id.tv_sign).performClick();
        // The wait covers both the button text and the count, which is matched by contains.
        Await.until(() -> "已签到".equals(text(sign, R.id.tv_sign)) && text(sign, R.id.tv_signed_num).contains("1"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已连续签到1天", text(sign, R.id.tv_continuous));
        // A second tap on the same day only shows a toast, and the table keeps a single signIns
        // row.
        sign.findViewById(R.id.tv_sign).performClick();
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.table("signIns").size());
    }

    @Test
    public void aVisitShowsInWhoSawMeBehindTheVipGate() {
        Session.login("13800000002");
        // User 10002 opens the homepage of 10001, which records a visit; the wait covers the
        // asynchronous write.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OthersHomepageActivity.class).putExtra("userId", "10001");
        Robolectric.buildActivity(OthersHomepageActivity.class, open).setup();
        Await.until(() -> !backend.table("visits").isEmpty());

        // Logs in as the visited user before the main screen is built, so the tab shows that
        // user's visit counts.
        Session.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals("1", text(mine, R.id.tv_watch_my));
        assertEquals("+1", text(mine, R.id.tv_add));
        mine.findViewById(R.id.ll_watch_my).performClick();
        MyEncounterActivity encounter = Ui.next(MyEncounterActivity.class);
        RecyclerView visitors = encounter.findViewById(R.id.rlv_list);
        Await.until(() -> visitors.getAdapter().getItemCount() == 1);
        assertTrue(Ui.text(Ui.row(visitors, 0)).contains("Ta访问了你1次"));
        // The tv_become prompt stays visible on the encounter screen for this account.
        assertEquals(View.VISIBLE, encounter.findViewById(R.id.tv_become).getVisibility());
        // addSeenNum reads 0 after the visitor list has been opened, even though the tab showed +1
        // before.
        assertEquals(0, backend.find("users", "id", "10001").get("addSeenNum"));
    }

    @Test
    public void backgroundImageIsChangedFromTheProfile() throws Exception {
        Session.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        mine.findViewById(R.id.iv_bg).performClick();
        ChangeAvatarActivity change = Ui.next(ChangeAvatarActivity.class);
        assertEquals("更换背景", text(change.getWindow().getDecorView(), R.id.tv_change_btn));
        change.findViewById(R.id.tv_change_btn).performClick();
        // Lets the dialog opened by tv_change_btn show before it is looked up.
        Await.until(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        File photo = File.createTempFile("background", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Calls the picture selector's static result listener directly with one LocalMedia, which
        // skips the picker screen and goes straight to the upload.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Map<String, Object> user = backend.find("users", "id", "10003");
        // Polls the same user map until the stored background path is under /files/upload/.
        Await.until(() -> String.valueOf(user.get("backgroundImg")).startsWith("/files/upload/"));
        Await.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cached account in AccountManger must hold the same path as the server, so the app
        // updated its local user after the change.
        assertEquals(user.get("backgroundImg"), AccountManger.getInstance().getUserInfo().getUserVo().getBackgroundImg());
    }
}
