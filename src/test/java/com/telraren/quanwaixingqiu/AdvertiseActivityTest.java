/*
 * Drives AdvertiseActivity under Robolectric against a TestBackend that is started before each
 * test and stopped after it; each test begins logged out, with "isFirst" stored as "true". The
 * first test taps the advert, checks that WebActivity loads the link of commercial 1, checks that
 * nothing opens after 5 s, then skips to login. The second test logs in, picks an image and types
 * a link, submits them, and checks the toast and the new backend row. It then lets a fresh
 * advert's 5 s timer run out and checks that it leads to MainActivity.
 */
package com.telraren.quanwaixingqiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.example.framwork.utils.SPUtils;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.WebActivity;
import com.telraren.quanwaixingqiu.ui.login.ContributeActivity;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;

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
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash advert: tap opens its link, skip or 5 s go on; a user can contribute one for review. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        AccountManger.getInstance().logout();
        SPUtils.getInstance().put(RuntimeEnvironment.getApplication(), "isFirst", "true");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theAdOpensItsLinkAndSkipGoesToLogin() {
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        // taps do nothing until the advert has come
        Await.until(() -> {
            // The tap is repeated on each wait round until a started activity is recorded.
            ad.findViewById(R.id.iv_splash).performClick();
            return shadowOf(ad).peekNextStartedActivity() != null;
        });
        WebActivity web = Screens.next(ad, WebActivity.class);
        // The expected URL is read from the backend row, not written into the test.
        assertEquals(backend.find("commercials", "id", "1").get("jumpLink"),
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // the countdown stops with the tap, so nothing opens over the ad's page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(ad).peekNextStartedActivity());

        // Skip leads to one-key login because setUp logged the user out.
        click(ad, R.id.tv_skips);
        Screens.next(ad, OneKeyLoginActivity.class);
    }

    @Test
    public void aContributedAdWaitsForReviewAndTheTimerGoesToMain() throws Exception {
        Session.login("13800000001");
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        click(ad, R.id.tv_start_page_submission);
        ContributeActivity contribute = Screens.next(ad, ContributeActivity.class);

        click(contribute, R.id.iv_image);
        // The image picker intent is captured and answered below with a file Uri as its result.
        Intent pick = shadowOf(contribute).getNextStartedActivity();
        File image = new File(contribute.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(contribute).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Screens.type(contribute, R.id.et_link, "https://www.example.com/my-club");
        click(contribute, R.id.tv_submit);
        // Submission is asynchronous; the screen finishes once the backend replies.
        Await.until(contribute::isFinishing);
        assertEquals("提交成功，审核通过后展示", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> ads = backend.table("commercials");
        // The test takes the last row of the table to be its contribution.
        Map<String, Object> mine = ads.get(ads.size() - 1);
        assertEquals("10001", mine.get("userId"));
        assertEquals("https://www.example.com/my-club", mine.get("jumpLink"));
        // The test reads status 0 as awaiting review; comparing via Number.longValue accepts any
        // numeric type the backend stores.
        assertEquals(0L, ((Number) mine.get("status")).longValue());

        AdvertiseActivity next = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        // With no tap, the 5 s countdown alone moves a logged-in user on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.next(next, MainActivity.class);
    }
}
