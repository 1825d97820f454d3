/*
 * Checks the Home tab's dashboard, and the dialogs and screens behind its score rows, against a
 * fresh test backend. openHome logs in, builds MainActivity and waits for the verified score to
 * show. comeBack pushes the activity through pause, stop, restart, start and resume so the tab
 * reloads after the test changes backend rows. Dialog text is read with DialogText.ofShowing, and
 * closeDialogs dismisses every shown dialog so the next check reads only the new one. Scores
 * appear in full-width brackets, such as （10）.
 */
package com.telraren.quanwaixingqiu.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.home.activity.ActivityPage;
import com.telraren.quanwaixingqiu.ui.home.activity.ProfessionalCertificationActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.AutoTakePicturesActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.RechargeActivity;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its scores and banner, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Backend backend;
    /**
     * Set by openHome and used by comeBack, so comeBack needs openHome to have run earlier in the
     * same test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainActivity openHome(String mobile) {
        Session.login(mobile);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // A non-empty verified score is the sign the dashboard has loaded; callers read the other
        // scores after it.
        Await.until(() -> text(main, R.id.tv_verified_value).length() > 0);
        return main;
    }

    /** Leaves the app and comes back: HomeFragment.onStart reloads coins and scores. */
    private void comeBack(MainActivity main, int id, String shows) {
        controller.pause().stop().restart().start().resume();
        Await.until(() -> text(main, id).equals(shows));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        Await.until(() -> true);
    }

    private static void clickAndAwaitDialog(MainActivity main, int id, String shows) {
        main.findViewById(id).performClick();
        Await.until(() -> DialogText.ofShowing().contains(shows));
    }

    @Test
    public void dashboardShowsBannerAndTheScoresOfTheUsersState() {
        MainActivity main = openHome("13800000003");
        assertEquals("（10）", text(main, R.id.tv_verified_value));
        assertEquals("（0）", text(main, R.id.tv_ai_value));
        assertEquals("（1）", text(main, R.id.tv_activity_value)); // the login mission
        assertEquals("（10）", text(main, R.id.tv_reputation_value));
        assertEquals("（0）", text(main, R.id.tv_profession_value));
        Banner<?, ?> banner = main.findViewById(R.id.home_banner);
        Await.until(() -> banner.getAdapter() != null);
        // getRealCount gives the banner's real item count, 3, without any extra looping pages.
        assertEquals(3, banner.getRealCount());
    }

    @Test
    public void aiPrivilegeTakesPhotosThatBecomeMomentsAndRaiseTheScore() throws IOException {
        // Granted before the flow starts, for the camera and storage steps of the photo screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openHome("13800000001");
        // With an AI score of 0分 the dialog offers tv_recertify, which leads to
        // AutoTakePicturesActivity.
        clickAndAwaitDialog(main, R.id.ll_ai_privilege, "0分");
        Screens.inDialog(R.id.tv_recertify).performClick();
        AutoTakePicturesActivity take = Screens.next(main, AutoTakePicturesActivity.class);

        take.findViewById(R.id.tv_take).performClick();
        // A small file in the cache directory gives the picked media a real path.
        File photo = new File(take.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // The file reaches the screen through the picture library's static result listener, after
        // the tv_take click.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        ((EditText) take.findViewById(R.id.et_content)).setText("午后的咖啡");
        take.findViewById(R.id.tv_submit).performClick();
        Await.until(take::isFinishing);

        Map<String, Object> moment = backend.find("moments", "userId", "10001");
        assertEquals("午后的咖啡", moment.get("content"));
        // The saved moment raises the AI score from 0 to 1, which shows after the reload.
        comeBack(main, R.id.tv_ai_value, "（1）");
    }

    @Test
    public void activityMissionsShowWhatTheUserDidAndLeadToTheUndoneOnes() {
        MainActivity main = openHome("13800000001");
        main.findViewById(R.id.ll_activity).performClick();
        ActivityPage page = Screens.next(main, ActivityPage.class);
        RecyclerView list = page.findViewById(R.id.rlv_list);
        // Waits for the score text before reading it; the login mission alone gives 1分.
        Await.until(() -> ((TextView) page.findViewById(R.id.tv_score)).getText().length() > 0);
        assertEquals("1分", ((TextView) page.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080×2000 creates the row views, so getChildAt(0) and
        // getChildAt(1) are the first two missions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextView login = list.getChildAt(0).findViewById(R.id.iv_follow);
        TextView post = list.getChildAt(1).findViewById(R.id.iv_follow);
        assertEquals("已完成", login.getText().toString());
        assertEquals("未完成", post.getText().toString());
        page.findViewById(R.id.iv_raiders).performClick();
        Await.until(() -> DialogText.ofShowing().contains("活跃度由每日任务累计"));
        // Tapping an undone mission opens the screen that does it, here PublishActivity for
        // posting.
        post.performClick();
        Screens.next(page, PublishActivity.class);
    }

    @Test
    public void credibilityIsKeptPerUserFromTen() {
        MainActivity main = openHome("13800000001");
        assertEquals("（10）", text(main, R.id.tv_reputation_value));
        // At 10 the dialog shows 10分 and offers no 去签到.
        clickAndAwaitDialog(main, R.id.ll_reputation_value, "10分");
        assertFalse(DialogText.ofShowing().contains("去签到"));
        closeDialogs();
        backend.find("users", "id", "10001").put("credibilityNum", 9L); // one confirmed report
        comeBack(main, R.id.tv_reputation_value, "（9）");
        // Below 10 the dialog offers 去签到 and a (0/15) counter.
        clickAndAwaitDialog(main, R.id.ll_reputation_value, "去签到");
        assertTrue(DialogText.ofShowing().contains("(0/15)"));
    }

    /** A certification in the state the admin review leaves it. */
    private Map<String, Object> certification(int auditStatus, String reason) {
        // Each row gets the next occupaCertifications id and belongs to user 10003, the user this
        // test logs in as. The test then changes auditStatus and reasonsRejection on the returned
        // map between clicks.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(backend.nextId("occupaCertifications")));
        row.put("userId", "10003");
        row.put("tagName", "教师");
        row.put("auditStatus", auditStatus);
        row.put("reasonsRejection", reason);
        row.put("popWindow", 0);
        backend.table("occupaCertifications").add(row);
        return row;
    }

    @Test
    public void professionalStatusBranches() {
        MainActivity main = openHome("13800000003");
        Map<String, Object> row = certification(1, "");
        // auditStatus 1 shows the 职业认证审核中... dialog.
        clickAndAwaitDialog(main, R.id.ll_professional_certification, "职业认证审核中...");
        closeDialogs();

        // auditStatus 3, with a reason, shows that reason and a 重新认证 button.
        row.put("auditStatus", 3);
        row.put("reasonsRejection", "证件照片不清晰");
        clickAndAwaitDialog(main, R.id.ll_professional_certification, "失败原因: 证件照片不清晰");
        Screens.clickInDialog("重新认证");
        // The default here is true, so false shows that the screen was opened with isModify
        // explicitly set to false.
        assertFalse(Screens.next(main, ProfessionalCertificationActivity.class).getIntent().getBooleanExtra("isModify", true));

        // auditStatus 2 shows the success dialog, after which popWindow in the row becomes 1.
        row.put("auditStatus", 2);
        clickAndAwaitDialog(main, R.id.ll_professional_certification, "职业认证成功");
        Await.until(() -> Integer.valueOf(1).equals(row.get("popWindow")));
        closeDialogs();
        // wait for the reload that brings popWindow 1, not for the value already shown
        ((TextView) main.findViewById(R.id.tv_profession_value)).setText("");
        // After the reload the profession score reads （10）.
        comeBack(main, R.id.tv_profession_value, "（10）");
        // After the success has been seen, the dialog offers a paid change at 100 coins. Paying
        // with too few coins shows 金币不足, and 去充值 opens RechargeActivity.
        clickAndAwaitDialog(main, R.id.ll_professional_certification, "更改职业认证(100金币/次)");
        Screens.clickInDialog("更改职业认证(100金币/次)");
        Await.until(() -> DialogText.ofShowing().contains("支付并认证"));
        Screens.clickInDialog("支付并认证");
        Await.until(() -> DialogText.ofShowing().contains("金币不足"));
        Screens.clickInDialog("去充值");
        Screens.next(main, RechargeActivity.class);
    }
}
