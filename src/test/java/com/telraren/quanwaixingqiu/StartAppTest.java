package com.telraren.quanwaixingqiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.framwork.utils.SPUtils;
import com.telraren.base.updater.SpUtils;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.WebActivity;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does (the README's start command): the backend replacement, the
 * manifest's launcher activity with the real AppApplication, the splash's 3 s timer; then prints the
 * screens reached. firstLaunch accepts the first-launch notice, goes through the guide and the
 * advert and ends on the login screen (then goes on to password/SMS login, the carrier's one-key
 * login being unavailable); savedLogin starts with the account of -Dstart.login (default
 * 13800000001, password demo1234) saved, a returning user, and ends on the main tabs after the
 * day's advert; Back during a later splash leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        AccountManger.getInstance().logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstLaunch() {
        Activity splash = launch();
        assertTrue(DialogText.ofShowing().contains("《隐私政策》"));
        System.out.println("First-launch notice:\n" + DialogText.ofShowing());
        // push (and IM) start only once the notice is accepted
        assertEquals("", JPushInterface.getRegistrationID(splash));
        Screens.clickInDialog("提交");

        assertEquals("true", SPUtils.getInstance().get(splash, "isFirst", ""));
        assertFalse(JPushInterface.getRegistrationID(splash).isEmpty());
        // a new install: the guide pages, whose last page enters the advert, which is skipped
        Activity guide = reached(splash);
        assertTrue(splash.isFinishing());
        assertEquals(GuidePageActivity.class, guide.getClass());
        ViewPager pages = guide.findViewById(R.id.viewpager);
        Await.until(() -> pages.getAdapter() != null);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Await.until(() -> guide.findViewById(R.id.tv_into) != null);
        guide.findViewById(R.id.tv_into).performClick();
        AdvertiseActivity ad = Screens.next(guide, AdvertiseActivity.class);
        ad.findViewById(R.id.tv_skips).performClick();
        Activity screen = reached(ad);
        assertEquals(OneKeyLoginActivity.class, screen.getClass());
        // the carrier can't confirm the number, so the user goes on to password or SMS login
        assertTrue(Screens.text(screen).contains("请使用密码或验证码登录"));
        screen.findViewById(R.id.tv_other_login).performClick();
        Screens.next(screen, LoginActivity.class);
    }

    @Test
    public void noticeLinksShowTheAgreementsAndDecliningLeaves() {
        Activity splash = launch();
        Screens.clickInDialog("《隐私政策》");
        Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        WebActivity web = Screens.next(splash, WebActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.center_title)).getText().toString());
        Object text = backend.find("configs", "configName", "privacyAgreement").get("configValue");
        assertEquals(text, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);

        Screens.clickInDialog("取消");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().get(splash, "isFirst", ""));
    }

    @Test
    public void savedLogin() {
        UserInfo user = Session.login(System.getProperty("start.login", "13800000001"));
        System.out.println("Saved login: " + user.getUserVo().getNickname() + " " + user.getUserVo().getMobile());
        // what the next start restores
        assertEquals(user.getUserVo().getId(), new AccountManger().getUserId());
        // a returning user: the notice was accepted and the guide seen on an earlier launch
        SPUtils.getInstance().put(RuntimeEnvironment.getApplication(), "isFirst", "true");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isStart", true);

        // the day's first launch shows the advert, which goes on by itself; the next goes straight on
        Activity ad = reached(launch());
        assertEquals(AdvertiseActivity.class, ad.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, reached(ad).getClass());
        Activity screen = reached(launch());
        assertEquals(MainActivity.class, screen.getClass());
        // initSDK signed the saved account in to IM
        assertEquals(user.getUserVo().getId(), V2TIMManager.getInstance().getLoginUser());

        // Back within the splash's 3 s leaves; nothing opens after it
        Activity left = Screens.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** The manifest's launcher activity, created and resumed, after its 3 s timer. */
    private static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        Activity splash = Screens.open(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** The one screen the splash (or a screen after it) went on to, opened and printed. */
    private static Activity reached(Activity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started no screen", intent);
        assertNull("the splash started a second screen", shadowOf(splash).getNextStartedActivity());
        Activity screen = Screens.open(intent);
        Await.until(() -> true);
        System.out.println("Screen: " + screen.getClass().getName() + "\n" + Screens.text(screen) + DialogText.ofShowing());
        return screen;
    }
}
