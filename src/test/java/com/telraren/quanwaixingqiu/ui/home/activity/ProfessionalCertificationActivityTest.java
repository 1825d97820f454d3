/*
 * Robolectric tests walk the professional certification form from the Home tab as seeded user
 * 10003, against a fresh TestBackend per test. They check the certification rows and the coin
 * balance the backend keeps. openHome waits for Home's data, and openFromHome taps the entry and
 * builds the started form. The job picker is driven through clickRowInDialog and find, and photos
 * through pickPhoto. submit adds both photos, ticks the agreement and waits for the form to
 * finish; the change test also posts addCommerical directly to read the server's refusals.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Professional certification from the Home tab: first one, a new job tag, a paid change. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalCertificationActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000003"); // real-name verified in the seed
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Home counts as ready once the real-name score text is non-empty, and the certification entry
     * is tapped only after that.
     */
    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView real = main.findViewById(R.id.tv_verified_value);
        Await.until(() -> real.getText().length() > 0);
        return main;
    }

    private static ProfessionalCertificationActivity openFromHome() {
        MainActivity main = openHome();
        main.findViewById(R.id.ll_professional_certification).performClick();
        // The tap may start the form only after a server reply, so the test polls for a started
        // activity before Screens.next builds it.
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Screens.next(main, ProfessionalCertificationActivity.class);
    }

    @Test
    public void pickedJobAndPhotosAreSubmittedForReview() throws IOException {
        ProfessionalCertificationActivity form = openFromHome();
        // Job types arrive after the form opens; tapping earlier would open a picker with nothing
        // in it.
        Await.until(() -> careersLoaded(form));
        form.findViewById(R.id.ll_real_name).performClick();
        Await.until(() -> true);
        // The picker has two levels, a type row and then a job row within it; the chosen job's
        // name is copied into tv_real_name.
        clickRowInDialog("互联网");
        clickRowInDialog("产品经理");
        assertEquals("产品经理", ((TextView) form.findViewById(R.id.tv_real_name)).getText().toString());
        submit(form);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = backend.find("occupaCertifications", "userId", "10003");
        assertEquals("产品经理", row.get("tagName"));
        // A new certification is stored awaiting review (auditStatus 1), and as the user's first
        // one it costs no coins.
        assertEquals(1, row.get("auditStatus"));
        assertEquals(0, ((Number) row.get("goldNum")).intValue());
        // Both uploaded photo paths must be stored non-empty.
        assertTrue(String.valueOf(row.get("documents")).length() > 0);
        assertTrue(String.valueOf(row.get("environment")).length() > 0);
    }

    /** The picker's input row opens one wheel of every type's jobs, the first type's first. */
    @Test
    public void theWheelOfAllJobsStartsWithTheFirstTypesJobs() {
        ProfessionalCertificationActivity form = openFromHome();
        Await.until(() -> careersLoaded(form));
        form.findViewById(R.id.ll_real_name).performClick();
        Await.until(() -> true);
        // Tapping the input row inside the picker opens the wheel; confirming without scrolling
        // takes its first item, which must be the first type's first job.
        Screens.inDialog(R.id.et_input).performClick();
        Await.until(() -> true);
        Screens.inDialog(R.id.tv_confirm).performClick();
        Await.until(() -> true);
        assertEquals("程序员", ((TextView) form.findViewById(R.id.tv_real_name)).getText().toString());
    }

    @Test
    public void changingACertificationTakesTheCoinsOnlyFromAUserWhoHasThem() throws IOException {
        // A passed certification (auditStatus 2) is inserted by hand, so the Home entry offers a
        // change instead of a first form.
        Map<String, Object> passed = new LinkedHashMap<>();
        passed.put("id", "1");
        passed.put("userId", "10003");
        passed.put("tagName", "教师");
        passed.put("auditStatus", 2);
        passed.put("popWindow", 1);
        backend.table("occupaCertifications").add(passed);
        Map<String, Object> user = backend.find("users", "id", "10003");
        // 150 coins cover one change at 100 and leave 50, which is too few for another.
        user.put("gold", 150);
        MainActivity main = openHome();
        main.findViewById(R.id.ll_professional_certification).performClick();
        Await.until(() -> DialogText.ofShowing().contains("已完成职业认证"));
        // A change is confirmed twice, first by choosing it and then by paying, before the form
        // opens.
        Screens.clickInDialog("更改职业认证(100金币/次)");
        Await.until(() -> DialogText.ofShowing().contains("支付并认证"));
        Screens.clickInDialog("支付并认证");
        ProfessionalCertificationActivity form = Screens.next(main, ProfessionalCertificationActivity.class);
        form.findViewById(R.id.ll_real_name).performClick();
        Await.until(() -> true);
        clickRowInDialog("互联网");
        clickRowInDialog("程序员");
        submit(form);
        // 150 − 100 = 50 after one paid change.
        assertEquals(50, ((Number) user.get("gold")).intValue());
        // The change is stored as a second row after the passed one; it carries its price and
        // awaits review.
        Map<String, Object> change = backend.table("occupaCertifications").get(1);
        assertEquals(100, ((Number) change.get("goldNum")).intValue());
        assertEquals(1, change.get("auditStatus"));

        // while it is under review no other is taken; once passed, 50 coins don't pay a change
        assertEquals("职业认证审核中，请耐心等待", addCommerical());
        // Marking the change as passed lets the next request reach the coin check.
        change.put("auditStatus", 2);
        assertEquals("金币不足", addCommerical());
        // The refused request leaves the balance at 50.
        assertEquals(50, ((Number) user.get("gold")).intValue());
    }

    /** A change request as the form sends it. */
    private static String addCommerical() {
        // The callback may run on another thread, so the reply is carried through an
        // AtomicReference and polled until it is set.
        AtomicReference<MyBaseResponse> reply = new AtomicReference<>();
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/occupa/addCommerical"))
                .addParam("occupaId", "101").addParam("goldNum", 100)
                .addParam("documents", "/files/a.jpg").addParam("environment", "/files/b.jpg")
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                reply.set(data);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // A transport failure fails the test; the refusals checked above arrive through
                // onSuccess along with their message.
                throw new AssertionError(msg);
            }
        });
        Await.until(() -> reply.get() != null);
        // Returns only the server's message, which callers compare with the expected text.
        return reply.get().msg;
    }

    /** Adds a document and an environment photo, ticks the agreement and submits. */
    private static void submit(ProfessionalCertificationActivity form) throws IOException {
        // Both photo rows must hold a picture before the agreement is ticked and the form is
        // submitted.
        pickPhoto(form, R.id.tv_other_documents, "badge.jpg");
        pickPhoto(form, R.id.tv_environment, "desk.jpg");
        form.findViewById(R.id.iv_checkbox).performClick();
        Await.until(() -> true);
        form.findViewById(R.id.tv_authorize_now).performClick();
        // The form finishes itself after a successful submit, so finishing marks the request as
        // done.
        Await.until(form::isFinishing);
    }

    @Test
    public void aNewJobTagIsSubmittedWithItsType() throws IOException {
        ProfessionalCertificationActivity form = openFromHome();
        // right_title opens the job-type list for a result; each later screen in the chain is
        // built from the intent that the previous one started.
        form.findViewById(R.id.right_title).performClick();
        ShadowActivity.IntentForResult toTypes = shadowOf(form).getNextStartedActivityForResult();
        TypeOfJobActivity types = Robolectric.buildActivity(TypeOfJobActivity.class, toTypes.intent).setup().get();
        // The add-tag entry is found by its label text.
        find(types.getWindow().getDecorView(), "添加标签").performClick();
        ShadowActivity.IntentForResult toNew = shadowOf(types).getNextStartedActivityForResult();
        CreateAnewOccupationLabelActivity label = Robolectric.buildActivity(CreateAnewOccupationLabelActivity.class, toNew.intent).setup().get();
        Await.until(() -> true);
        label.findViewById(R.id.tv_select_lable_type).performClick();
        Await.until(() -> true);
        // Confirming the wheel without scrolling picks its first type.
        Screens.inDialog(R.id.tv_confirm).performClick(); // the wheel's first type
        Await.until(() -> true);
        ((EditText) label.findViewById(R.id.et_name)).setText("测试工程师");
        label.findViewById(R.id.right_title).performClick();
        // Saving the new label finishes that screen with a result.
        assertTrue(label.isFinishing());
        // Results are handed back by hand, innermost first: the label goes to the type list, which
        // then finishes, and the type list's result goes to the form.
        shadowOf(types).receiveResult(toNew.intent, shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        assertTrue(types.isFinishing());
        shadowOf(form).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        Await.until(() -> true);
        assertEquals("测试工程师", ((TextView) form.findViewById(R.id.tv_real_name)).getText().toString());

        submit(form);
        Map<String, Object> row = backend.find("occupaCertifications", "userId", "10003");
        assertEquals("测试工程师", row.get("tagName"));
        // The new tag is stored with its type's id as parentId ("1" for the wheel's first type)
        // and with tagStatus 1.
        assertEquals("1", row.get("parentId"));
        assertEquals(1, row.get("tagStatus"));
    }

    /** The form loads the job types when it opens; the picker shows what has come by the tap. */
    private static boolean careersLoaded(ProfessionalCertificationActivity form) {
        try {
            // Reads the form's private data field by reflection; a renamed field or any other
            // reflection failure becomes an AssertionError.
            java.lang.reflect.Field data = ProfessionalCertificationActivity.class.getDeclaredField("data");
            data.setAccessible(true);
            // A null list and an empty list both count as not loaded.
            return data.get(form) != null && !((java.util.List<?>) data.get(form)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the list row (of a RecyclerView in a showing dialog) that shows text. */
    static void clickRowInDialog(String text) {
        // Waits until some showing dialog contains the text, then searches only the dialogs still
        // showing and keeps the first match.
        Await.until(() -> DialogText.ofShowing().contains(text));
        View view = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && view == null) {
                view = find(d.getWindow().getDecorView(), text);
            }
        }
        assertNotNull("no showing dialog has \"" + text + "\": " + DialogText.ofShowing(), view);
        // Climbs from the matched text to the direct child of the RecyclerView, which is the row's
        // item view; the text must lie inside such a row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        Await.until(() -> true);
    }

    private static View find(View view, String text) {
        // Depth-first search in child order; contentEquals requires the whole text to match, and
        // null means no view matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the photo popup of the row and hands a picked image back from PictureSelector. */
    static void pickPhoto(Activity form, int row, String name) throws IOException {
        // A small file is written under the form's cache dir, and only its path goes into the
        // picked media below.
        File file = new File(form.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // PictureSelector ignores a second open within 800 ms (real time)
        try {
            // 850 ms clears the 800 ms window with a margin; this matters because submit calls
            // pickPhoto twice in a row.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The row opens a popup whose upload entry starts the picker for a result.
        form.findViewById(row).performClick();
        Await.until(() -> true);
        Screens.inDialog(R.id.tv_upload_photos).performClick();
        Await.until(() -> true);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/jpeg");
        // The picked media is wrapped the way PictureSelector returns it and handed back with
        // RESULT_OK to the request the form started.
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
        Await.until(() -> true);
    }
}
