/*
 * Checks the report page in its two uses: reporting a user with a reason, text and an uploaded
 * picture, and reporting a circle or one of its members from the circle's report list. Each test
 * opens the page through open, which waits for the seven reasons to load, then submits and reads
 * the stored row from the backend's reports table. The picture is supplied by answering the picker
 * the page launched with a result intent. The circle test joins both the circle and its IM group
 * before the member list is read.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.tim.circle.ReportCircleActivity;
import com.telraren.quanwaixingqiu.ui.discover.Circles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a user (homepage menu: reason, text, a picture) and a circle or one of its members (group menu). */
@RunWith(RobolectricTestRunner.class)
public class ReportPageActivityTest {

    /**
     * One backend per test; each test logs in its own users.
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
    public void reportsAUserWithReasonTextAndImage() throws Exception {
        Session.login("13800000001");
        // type 4 with a user id reports a user; the circle report below is stored with type 3.
        ReportPageActivity page = open(new Intent().putExtra("type", 4).putExtra("id", "10002").putExtra("isBlacken", 0));
        page.findViewById(R.id.tv_submit).performClick();
        // Submitting before any reason is picked only shows this toast.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // Reason row 2, which is stored as 垃圾广告.
        Ui.row(page.findViewById(R.id.rlv_type), 2).performClick();
        page.findViewById(R.id.tv_submit).performClick();
        // With a reason but no text, submitting again only prompts for more detail.
        assertEquals("为帮助审核人员尽快处理,可补充详细的举报说明", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.edt_content)).setText("私信里反复发推广链接");
        // Row 0 of the image grid starts the picker for a result.
        Ui.row(page.findViewById(R.id.iv_select), 0).performClick();
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        // Answers the picker's started intent with RESULT_OK and one LocalMedia, as the picker
        // would after a choice.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        page.findViewById(R.id.tv_submit).performClick();
        Await.until(page::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> report = backend.find("reports", "userId", "10001");
        assertEquals(4, report.get("type"));
        assertEquals("10002", report.get("targetId"));
        assertEquals("垃圾广告", report.get("reason"));
        assertEquals("私信里反复发推广链接", report.get("content"));
        // The stored image is the path the backend served the upload under, not the temp file's
        // path.
        assertEquals("/files/upload/10001/1.png", report.get("image"));
    }

    @Test
    public void reportsACircleOrOneOfItsMembers() {
        // 10002 (山海) creates the circle and 10003 joins it on the server and in the IM group, so
        // the report list shows two people.
        String circle = Circles.online("13800000002", "吉他弹唱", "1");
        Session.login("13800000003");
        ImLogin.now();
        assertTrue(Circles.call("/circle/joinCircle", "circleId", circle).isSucc());
        JoinCircleLoadingActivity.joinGroup(circle);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCircleActivity.class).putExtra("GroupID", circle);
        ReportCircleActivity members = Robolectric.buildActivity(ReportCircleActivity.class, intent).setup().get();
        RecyclerView list = members.findViewById(R.id.rcv_report);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Ui.text(Ui.row(list, 0)).contains("山海"));
        Ui.row(list, 0).performClick();
        // Picking a member launches a user report: type 4 with the member's id.
        Intent member = Ui.started(ReportPageActivity.class);
        assertEquals(4, member.getIntExtra("type", 0));
        assertEquals("10002", member.getStringExtra("id"));

        members.findViewById(R.id.ll_report_all).performClick();
        // The whole-circle entry launches the report page with its own extras, which open reuses
        // after setting the class.
        ReportPageActivity page = open(Ui.started(ReportPageActivity.class));
        // Reason row 5, which is stored as 发布低俗内容.
        Ui.row(page.findViewById(R.id.rlv_type), 5).performClick();
        ((EditText) page.findViewById(R.id.edt_content)).setText("群里有人发低俗图片");
        page.findViewById(R.id.tv_submit).performClick();
        Await.until(page::isFinishing);
        Map<String, Object> report = backend.find("reports", "userId", "10003");
        assertEquals(3, report.get("type"));
        assertEquals(circle, report.get("targetId"));
        assertEquals("发布低俗内容", report.get("reason"));
    }

    private static ReportPageActivity open(Intent intent) {
        // Points the intent at ReportPageActivity, so a caller can pass bare extras or an intent
        // caught from another screen.
        intent.setClass(RuntimeEnvironment.getApplication(), ReportPageActivity.class);
        ReportPageActivity page = Robolectric.buildActivity(ReportPageActivity.class, intent).setup().get();
        RecyclerView reasons = page.findViewById(R.id.rlv_type);
        // Seven reasons are expected, and the page is returned only once they have loaded.
        Await.until(() -> reasons.getAdapter().getItemCount() == 7);
        return page;
    }
}
