/*
 * Drives ChooseGenderActivity in Robolectric against a backend that is started for each test and
 * stopped after it, then checks both the toasts shown and the user row the backend holds. The main
 * test blanks the user's birthday and city and logs in as that user. It then picks female, sets
 * the birthday through the date dialog's wheels and the city through the address dialog, and
 * submits, expecting the tag step and the saved fields. The wheels helper collects a dialog's
 * visible WheelView widgets so the date can be set without scrolling. A second test checks that
 * going back from the screen logs the account out.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.ChooseTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Onboarding step 1: sex, birthday (date picker) and city (province/city wheels from the assets). */
@RunWith(RobolectricTestRunner.class)
public class ChooseGenderActivityTest {

    /**
     * Created fresh in setUp; the tests read and edit its stored rows directly, as maps, to set up
     * and verify state.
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
    public void sexBirthdayAndCityAreSavedThenTheTagStep() {
        Map<String, Object> user = backend.find("users", "id", "10003");
        // Blank birthday and city so the screen starts without them; the asserts at the end read
        // this same map after the save.
        user.put("birthday", "");
        user.put("city", "");
        Session.login("13800000003");
        ChooseGenderActivity gender = Robolectric.buildActivity(ChooseGenderActivity.class).setup().get();

        click(gender, R.id.ll_female);
        // Next step before a birthday is chosen must stop on the toast asking for one, so picking
        // a sex alone is not enough.
        click(gender, R.id.tv_next_step);
        assertEquals("请选择您的生日", ShadowToast.getTextOfLatestToast());

        click(gender, R.id.tv_age);
        // The wheels come back in view-tree order, used here as year, month, day; hidden wheels
        // are not collected.
        List<WheelView> date = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The year wheel counts from 1900, so index 1996 - 1900 = 96 selects 1996; index 0 on
        // month and day gives January 1st, shown as 1996-01-01.
        date.get(0).setCurrentItem(1996 - 1900);
        date.get(1).setCurrentItem(0);
        date.get(2).setCurrentItem(0);
        Screens.clickInDialog("确定");
        assertEquals("1996-01-01", ((TextView) gender.findViewById(R.id.tv_age)).getText().toString());

        click(gender, R.id.tv_address);
        // Confirming without moving the wheels takes the first province and its first city, joined
        // by a dot.
        Screens.inDialog(R.id.tv_confirm).performClick();
        assertEquals("北京市•北京市", ((TextView) gender.findViewById(R.id.tv_address)).getText().toString());

        click(gender, R.id.tv_next_step);
        // The save is asynchronous; wait for the screen to finish before checking what it started.
        Await.until(gender::isFinishing);
        Screens.next(gender, ChooseTagActivity.class);
        // Female is stored as sex 2, read through Number so any integer box compares as a long.
        assertEquals(2L, ((Number) user.get("sex")).longValue());
        assertEquals("1996-01-01", user.get("birthday"));
        assertEquals("北京市•北京市", user.get("city"));
    }

    @Test
    public void backLogsOut() {
        Session.login("13800000003");
        ChooseGenderActivity gender = Robolectric.buildActivity(ChooseGenderActivity.class).setup().get();
        gender.onBackPressed();
        assertFalse(AccountManger.getInstance().isLogin());
    }

    /**
     * Depth-first walk that appends each visible WheelView to found and returns that same list; a
     * wheel that has been added is not searched further.
     */
    static List<WheelView> wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
