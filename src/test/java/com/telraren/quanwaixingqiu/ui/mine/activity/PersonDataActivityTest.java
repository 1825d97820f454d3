/*
 * Tests the personal data screen, opened from the Mine tab, against a test backend. openAsNewUser
 * registers a fresh phone with the SMS code the backend recorded, signs in and opens the screen.
 * openFromMine can be called again later to build a fresh copy, which reads what the backend now
 * returns. One test edits nickname, city, sex and avatar through their sub-screens and popups and
 * checks the users row after each step. Another checks that sex can be set only once, both through
 * the API and by the sex popup no longer opening. A third picks hobby tags under the limit of
 * three, including a newly added tag that lands in the hobbies table.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;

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
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal data and hobby tags, from the Mine tab; the sex lock. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

    /**
     * The phone the new user registers with; me() looks that user up by it.
     */
    private static final String PHONE = "13912340050";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A new user (sex not set yet), signed in, on the personal data screen opened from Mine. */
    private PersonDataActivity openAsNewUser() {
        // Sending the register SMS first makes the backend record a code, which lastSmsCode reads
        // for the register call.
        Api.post("/sms/aliSend", "event", "register", "mobile", PHONE);
        assertTrue(Api.post("/user/register", "mobile", PHONE, "password", "demo1234",
                "captcha", backend.lastSmsCode(PHONE)).isSucc());
        Session.login(PHONE);
        return openFromMine();
    }

    private static PersonDataActivity openFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("tab3") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // Clicking the name on the Mine tab opens the personal data screen.
        mine.findViewById(R.id.tv_name).performClick();
        PersonDataActivity data = Ui.next(PersonDataActivity.class);
        // The screen fills tv_sex once the profile has loaded, so a non-empty sex label marks the
        // data as ready.
        Await.until(() -> text(data, R.id.tv_sex).length() > 0);
        return data;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals text. It returns null when none matches, so a caller that clicks the
     * result fails with a NullPointerException if the label is missing.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Map<String, Object> me() {
        return backend.find("users", "mobile", PHONE);
    }

    @Test
    public void editsNameCitySexAndAvatarWhichAreStoredAndShownAgain() throws Exception {
        PersonDataActivity data = openAsNewUser();

        data.findViewById(R.id.tv_name).performClick();
        UpdateNameActivity name = Ui.next(UpdateNameActivity.class);
        ((EditText) name.findViewById(R.id.et_name)).setText("星河漫步");
        // The save control has no id the test uses, so it is found by its 保存 label in the window.
        withText(name.getWindow().getDecorView(), "保存").performClick();
        // Passes the finished sub-screen's result back to data, as the system would when returning
        // to it.
        Ui.returnResult(data, name);
        Await.until(() -> "星河漫步".equals(me().get("nickname")));

        data.findViewById(R.id.tv_city).performClick();
        SelectCityActivity city = Ui.next(SelectCityActivity.class);
        ListView cities = city.findViewById(R.id.lv_city);
        // Position 0 picks the first city in the list, which the backend then stores as 北京市.
        cities.performItemClick(null, 0, 0);
        Ui.returnResult(data, city);
        Await.until(() -> "北京市".equals(me().get("city")));

        data.findViewById(R.id.tv_sex).performClick();
        Await.until(() -> true);
        // The sex chooser is a popup window, so it is found as the application's latest popup
        // rather than through data's views.
        View sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sex.findViewById(R.id.iv_man).performClick();
        Await.until(() -> true);
        sex.findViewById(R.id.tv_submit).performClick();
        // Choosing man stores sex 1 and sets isGender to 1.
        Await.until(() -> Integer.valueOf(1).equals(me().get("isGender")));
        assertEquals(1, me().get("sex"));

        data.findViewById(R.id.iv_header).performClick();
        // The 从相册选择 entry opens the picture selector; the test then calls its static result
        // listener with one media item, as if a photo had been picked.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        File photo = File.createTempFile("avatar", ".png");
        // The temp file holds only a few PNG header bytes; the test checks where the avatar is
        // stored, not what it contains.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Await.until(() -> String.valueOf(me().get("avatar")).startsWith("/files/upload/"));

        // Reopening from Mine builds new activities, so these labels come from the reloaded
        // profile, not from the edited screen.
        PersonDataActivity again = openFromMine();
        assertEquals("星河漫步", text(again, R.id.tv_name));
        assertEquals("北京市", text(again, R.id.tv_city));
        assertEquals("男", text(again, R.id.tv_sex));
    }

    @Test
    public void sexIsLockedOnceSet() {
        PersonDataActivity data = openAsNewUser();
        // Sex 0 is accepted once. A different value later is refused with the lock message, while
        // sending the same 0 along with another field still succeeds and sex stays 0.
        assertTrue(Api.post("/user/improveInformation", "sex", 0).isSucc());
        assertEquals("性别设置后不可修改", Api.post("/user/improveInformation", "sex", 1).msg);
        assertTrue(Api.post("/user/improveInformation", "sex", 0, "city", "上海市").isSucc());
        assertEquals(0, me().get("sex"));

        PersonDataActivity again = openFromMine();
        // Sex 0 shows as 女.
        assertEquals("女", text(again, R.id.tv_sex));
        again.findViewById(R.id.tv_sex).performClick();
        Await.until(() -> true);
        // Once sex is set, clicking the label opens no popup, so the latest popup is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * Returns the first row of list whose text contains text, checking every adapter position, and
     * fails the test when no row does.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Ui.text(Ui.row(list, i)).contains(text)) {
                return Ui.row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void hobbyTagsWithAnAddedOneAreSavedAndGoToReview() {
        Session.login("13800000002");
        PersonDataActivity data = openFromMine();
        data.findViewById(R.id.tv_label).performClick();
        LoveLabelActivity label = Ui.next(LoveLabelActivity.class);
        RecyclerView chosen = label.findViewById(R.id.rv_select);
        RecyclerView hot = label.findViewById(R.id.rv_hot);
        // The chosen list's last row opens the add-tag screen, so the count of 3 includes that
        // entry.
        Await.until(() -> chosen.getAdapter().getItemCount() == 3);

        // Clicking 音乐 in the chosen list removes it, freeing the slot for the added tag.
        rowWith(chosen, "音乐").performClick();
        Ui.row(chosen, chosen.getAdapter().getItemCount() - 1).performClick();
        AddLabelActivity add = Ui.next(AddLabelActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("冲浪");
        add.findViewById(R.id.tv_sure).performClick();
        Await.until(add::isFinishing);
        Ui.returnResult(label, add);
        // Picking 旅行 from the hot list fills the third slot, so the next try to add ends with the
        // 最多选择3个标签 toast.
        rowWith(hot, "旅行").performClick();
        Ui.row(chosen, chosen.getAdapter().getItemCount() - 1).performClick();
        assertEquals("最多选择3个标签", ShadowToast.getTextOfLatestToast());

        label.findViewById(R.id.tv_sure).performClick();
        Await.until(label::isFinishing);
        Ui.returnResult(data, label);
        Map<String, Object> user = backend.find("users", "id", "10002");
        // The saved tags are joined with commas; 音乐 is gone and the added 冲浪 is kept.
        assertEquals("旅行,冲浪,健身", user.get("hobbyNames"));
        Map<String, Object> surf = backend.find("hobbies", "tagName", "冲浪");
        assertEquals("10002", surf.get("userId"));
        // The added tag is stored in hobbies under its creator, 10002, with status 1 (sent to
        // review, per the test's name).
        assertEquals(1, surf.get("status"));
    }
}
