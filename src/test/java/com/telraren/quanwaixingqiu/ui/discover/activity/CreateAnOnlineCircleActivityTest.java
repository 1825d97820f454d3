/*
 * Drives the creation of an online circle through the real screens, against a test backend started
 * for each run. The flow goes from the main screen's Discover tab into the circle list, then the
 * create dialog, then the form. The avatar is supplied by feeding a temp file into the picture
 * selector's result listener, and the chosen type comes back from the type screen as an activity
 * result. After submitting, it checks the stored circle row field by field, follows the app
 * through the loading screen into the group chat, and checks the IM group's members.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.discover.Circles;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Discover → 圈子 → 创建圈子 → 线上: a new online circle, its IM group, and the chat. */
@RunWith(RobolectricTestRunner.class)
public class CreateAnOnlineCircleActivityTest {

    /**
     * Started in setUp and queried directly to see what the screens wrote.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend is up before either login, and the phone logged in here is the user later
        // checked as userId 10001.
        backend = TestBackend.start();
        Session.login("13800000001");
        ImLogin.now();
    }

    @After
    public void tearDown() {
        // Stops this test's backend so the next setUp starts its own.
        backend.stop();
    }

    @Test
    public void createsTheCircleWithItsGroupAndEntersIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_b switches to the Discover tab, and its rl_circle entry only exists once that tab's
        // view is built, hence the wait.
        main.findViewById(R.id.ll_b).performClick();
        Await.until(() -> main.findViewById(R.id.rl_circle) != null);
        main.findViewById(R.id.rl_circle).performClick();
        Await.until(() -> true);
        main.findViewById(R.id.tv_create_circle).performClick();
        Await.until(() -> true);
        // The create dialog offers online or offline; choosing online makes the form the next
        // started screen.
        Ui.inDialog(R.id.tv_online_circle).performClick();
        CreateAnOnlineCircleActivity form = Ui.next(CreateAnOnlineCircleActivity.class);

        form.findViewById(R.id.riv_header).performClick();
        Await.until(() -> true);
        Ui.inDialog(R.id.tv_album).performClick();
        // Only checks that the album picker was launched; the picker never runs, and its result is
        // injected below.
        Ui.started(PictureSelectorActivity.class);
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Calls the selector's static result listener with one LocalMedia, as if the temp file had
        // been picked, which makes the form upload it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        String avatar = "/files/upload/10001/1.png";
        // Waiting until the backend serves the expected upload path shows the avatar upload has
        // finished before the rest of the form is filled.
        Await.until(() -> served(avatar));

        ((EditText) form.findViewById(R.id.et_name)).setText("夜跑小分队");
        ((EditText) form.findViewById(R.id.et_introduction)).setText("每周三晚上沿江慢跑");
        form.findViewById(R.id.tv_select_type).performClick();
        CircleTypeActivity types = Ui.next(CircleTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.rv_circle_type);
        Await.until(() -> typeList.getAdapter().getItemCount() > 0);
        // Row 4 of the type list is chosen; the assertions show it reads 运动健身 and is stored as
        // category id "5".
        Ui.row(typeList, 4).findViewById(R.id.tv_value).performClick();
        types.findViewById(R.id.tv_confirm).performClick();
        // The type screen's result is handed back to the form by hand, since no real activity
        // stack delivers it here.
        Ui.returnResult(form, types);
        assertEquals("运动健身", ((TextView) form.findViewById(R.id.tv_select_type)).getText().toString());

        form.findViewById(R.id.tv_onfirm_creation).performClick();
        // Creation is asynchronous, so the row is polled for by name before its fields are read.
        Await.until(() -> backend.find("circles", "circleName", "夜跑小分队") != null);
        Map<String, Object> circle = backend.find("circles", "circleName", "夜跑小分队");
        String id = String.valueOf(circle.get("id"));
        assertEquals("5", circle.get("circleCategoryId"));
        assertEquals("每周三晚上沿江慢跑", circle.get("synopsis"));
        assertEquals("10001", circle.get("userId"));
        assertEquals(avatar, circle.get("circleAvatar"));

        // The form opens a loading screen first; the group chat is only expected after that screen
        // finishes, and it is keyed by the circle id.
        JoinCircleLoadingActivity loading = Ui.next(JoinCircleLoadingActivity.class);
        Await.until(loading::isFinishing);
        TUIGroupChatActivity chat = Ui.next(TUIGroupChatActivity.class);
        assertEquals(id, chat.getIntent().getStringExtra("chatId"));
        // Waits for the circle's groupResult to read 1 before the group's members are checked.
        Await.until(() -> "1".equals(String.valueOf(circle.get("groupResult"))));

        // The new group holds only its creator, 10001.
        assertEquals("[10001]", Circles.members(id).toString());
    }

    /**
     * True once a request for path on the test backend answers 200; any I/O error counts as not
     * served yet, so Await.until keeps polling.
     */
    private boolean served(String path) {
        try {
            return ((HttpURLConnection) new URL(backend.baseUrl() + path).openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }
}
