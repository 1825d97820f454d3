/*
 * Walks from Settings through the help list, a question's detail, the feedback form and the
 * feedback history under Robolectric against a fresh TestBackend, logged in as user 10001. The
 * form is submitted once with nothing filled in, to check the type rule. It is then submitted with
 * a type, text, contact and an image whose picker result the test injects itself. Afterwards the
 * stored feedback row and the single history entry are checked.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help list and question detail, feedback with type, text, contact and an image, history. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbacActivityTest {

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
     * Waits until the list has bound a holder at that adapter position, so callers can read its
     * views.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void questionIsReadAndFeedbackWithAnImageIsSentAndListed() throws Exception {
        // Settings is built directly instead of being reached through MainActivity.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_feedback).performClick();
        HelpAndFeedbacActivity help = Screens.next(setting, HelpAndFeedbacActivity.class);
        RecyclerView.ViewHolder group = row(help, R.id.rv_list, 0);
        assertEquals("账号与安全", ((TextView) group.itemView.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView questions = group.itemView.findViewById(R.id.rlv_help_feedback_child);
        // Questions sit in a nested list inside each group row; index 1 is the second question of
        // the first group.
        Await.until(() -> questions.findViewHolderForAdapterPosition(1) != null);
        questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_feedback).performClick();
        QuestionDetailsActivity detail = Screens.next(help, QuestionDetailsActivity.class);
        assertEquals("如何更换绑定手机号？", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_content).contains("先验证原手机号"));

        help.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = Screens.next(help, FeedbackActivity.class);
        // A submit with no type chosen is stopped with a toast.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // Type row 1 is stored as type "2" and shown as 产品故障 in the history.
        row(feedback, R.id.rlv_type, 1).itemView.performClick();
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("匹配页偶尔白屏");
        ((EditText) feedback.findViewById(R.id.edt_phone)).setText("qq 12345");

        // A small .png file in the app's files directory is what the picker result will point at.
        File shot = new File(feedback.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Tapping the first image slot starts the picker for a result; the test captures that
        // intent and answers it with a LocalMedia for the file, wrapped the way PictureSelector
        // reads results.
        row(feedback, R.id.iv_select, 0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        feedback.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the form, so finishing is the signal that the upload and
        // submit completed.
        Await.until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = backend.find("feedbacks", "userId", "10001");
        assertEquals("2", sent.get("type"));
        assertEquals("匹配页偶尔白屏", sent.get("content"));
        assertEquals("qq 12345", sent.get("contactWay"));
        // The stored image is a path ending in .png; the assertion message shows the actual value
        // on failure.
        assertTrue(String.valueOf(sent.get("image")), String.valueOf(sent.get("image")).matches("\\S+\\.png"));

        // The form's right title opens the history list.
        feedback.findViewById(R.id.right_title).performClick();
        HistoricalFeedbackActivity history = Screens.next(feedback, HistoricalFeedbackActivity.class);
        RecyclerView.ViewHolder item = row(history, R.id.rlv_history_list, 0);
        assertEquals("产品故障", ((TextView) item.itemView.findViewById(R.id.tv_feedback_type)).getText().toString());
        assertEquals("联系方式：qq 12345", ((TextView) item.itemView.findViewById(R.id.tv_mobile)).getText().toString());
        // Exactly one history entry, since the earlier empty submit created none.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rlv_history_list)).getAdapter().getItemCount());
    }
}
