/*
 * Drives the settings screen end to end under Robolectric, against a test backend started before
 * each test and stopped after it, with the user logged in by phone number. Each test reaches the
 * screen the way a user does, through the Mine tab of MainActivity. It then clicks rows and reads
 * back the started intents, toasts, dialog texts, view texts and backend records. The first test
 * covers navigation, cache size and clearing, and logout. The second covers the saved match
 * filter, and the third the teen mode list, the agreement and web pages, and the version label.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.base.BaseGoto;
import com.telraren.quanwaixingqiu.BuildConfig;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.ui.ContactCustomerServiceActivity;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.WebActivity;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so records written by one test do not reach
     * the next; tests read it to check what the app saved.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Every test needs a logged-in account; the backend row checked later for this login is
        // user 10001.
        Session.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps the Mine tab and waits until its settings icon exists, since the tab's content may not
     * be there right after the click. It then taps the icon and returns the SettingActivity that
     * Screens.next yields for that tap.
     */
    private static SettingActivity openFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.iv_setting) != null);
        main.findViewById(R.id.iv_setting).performClick();
        return Screens.next(main, SettingActivity.class);
    }

    /**
     * Clicks a view and returns the next intent the activity started, or null when the click
     * started nothing. Rows that only toast or open a dialog are still clicked through here, and
     * the return value is ignored.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true, so the call only gives Await its turn before the started
        // intent is read.
        Await.until(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreens_cacheIsMeasuredAndCleared_logoutGoesToLogin() throws Exception {
        // A 1536-byte file is placed under the cache directory before the screen opens, so the
        // size shown on entry is known: 1536 / 1024 = 1.5, shown as "1.50KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        SettingActivity setting = openFromMineTab();
        assertEquals("1.50KB", text(setting, R.id.tv_cache));

        // The two arrays are parallel: the row at index i must start the screen at index i, so an
        // added row needs its screen added at the same position.
        int[] rows = {R.id.tv_person, R.id.tv_vip, R.id.tv_account, R.id.tv_private_setting, R.id.tv_teenagers,
                R.id.tv_feedback, R.id.tv_about, R.id.tv_kf};
        Class<?>[] screens = {PersonDataActivity.class, BecomeAVIPActivity.class, AccountSecurityActivity.class,
                PrivacySettingActivity.class, TeenModeActivity.class, HelpAndFeedbacActivity.class,
                AboutUsActivity.class, ContactCustomerServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(setting, rows[i]).getComponent().getClassName());
        }
        // The share row opens its screen with type 2 and the my-code row with type 1; getIntExtra
        // falls back to 0, so a missing extra fails the check.
        Intent share = click(setting, R.id.ll_share);
        assertEquals(RecommendedOutsideTheCircleActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, share.getIntExtra("type", 0));
        assertEquals(1, click(setting, R.id.tv_code_mine).getIntExtra("type", 0));
        // Notification and permission rows hand off to system settings, so only the intent action
        // is compared.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, click(setting, R.id.tv_tz_setting).getAction());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, click(setting, R.id.tv_qx_setting).getAction());
        // The version row starts nothing; the check is the toast it shows.
        click(setting, R.id.ll_version);
        assertEquals("已是最新版本～", ShadowToast.getTextOfLatestToast());

        // Clearing the cache asks first. After confirming, the planted file must be gone and the
        // label must read "0M", a different format from the KB text shown on entry.
        click(setting, R.id.ll_cache);
        assertTrue(DialogText.ofShowing().contains("确定清除本地缓存？"));
        Screens.clickInDialog("确定");
        assertFalse(cached.exists());
        assertEquals("0M", text(setting, R.id.tv_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // Logging out also asks first, then opens OneKeyLoginActivity with theme extra 6 and
        // leaves AccountManger reporting no login.
        click(setting, R.id.tv_exit);
        assertTrue(DialogText.ofShowing().contains("确定退出当前账号？"));
        Screens.clickInDialog("确定");
        OneKeyLoginActivity login = Screens.next(setting, OneKeyLoginActivity.class);
        assertEquals(6, login.getIntent().getIntExtra("theme", 0));
        assertFalse(AccountManger.getInstance().isLogin());
    }

    /**
     * The match filter dialog is used twice: choosing female stores 2 on user 10001, and choosing
     * unlimited stores 0.
     */
    @Test
    public void matchFilterIsSavedForTheUser() {
        SettingActivity setting = openFromMineTab();
        click(setting, R.id.tv_screen);
        Screens.inDialog(R.id.rl_female).performClick();
        Screens.inDialog(R.id.tv_confirm).performClick();
        Await.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2L, ((Number) backend.find("users", "id", "10001").get("matchFilter")).longValue());

        click(setting, R.id.tv_screen);
        Screens.inDialog(R.id.rl_unlimited).performClick();
        Screens.inDialog(R.id.tv_confirm).performClick();
        // The second save is awaited on the backend value itself, because the latest toast already
        // holds the success text from the first save.
        Await.until(() -> ((Number) backend.find("users", "id", "10001").get("matchFilter")).intValue() == 0);
    }

    @Test
    public void teenModeAboutAndAgreementPages() {
        SettingActivity setting = openFromMineTab();
        setting.findViewById(R.id.tv_teenagers).performClick();
        TeenModeActivity teen = Screens.next(setting, TeenModeActivity.class);
        // Teen mode lists exactly one entry.
        assertEquals(1, ((RecyclerView) teen.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        setting.findViewById(R.id.tv_user_agree).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait can poll for the agreement
        // screen without taking it away from Screens.next.
        Await.until(() -> shadowOf(setting).peekNextStartedActivity() != null);
        WebActivity web = Screens.next(setting, WebActivity.class);
        assertEquals("用户协议", text(web, R.id.center_title));
        // The agreement is loaded as data with a base URL, so that data is compared with the
        // backend's registrationAgreement config value.
        String page = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertEquals(backend.find("configs", "configName", "registrationAgreement").get("configValue"), page);
        // Called directly rather than through a view, to check that a URL given to the same web
        // screen is loaded as a URL.
        BaseGoto.toWebView(setting, "活动", "https://events.example.com/summer");
        WebView link = Screens.next(setting, WebActivity.class).findViewById(R.id.web);
        assertEquals("https://events.example.com/summer", shadowOf(link).getLastLoadedUrl());

        // Both the settings row and the about screen show "v" followed by the build's version
        // name.
        assertEquals("v" + BuildConfig.VERSION_NAME, text(setting, R.id.tv_version));
        setting.findViewById(R.id.tv_about).performClick();
        AboutUsActivity about = Screens.next(setting, AboutUsActivity.class);
        assertEquals("v" + BuildConfig.VERSION_NAME, text(about, R.id.tv_version));
    }
}
