/*
 * Drives GuidePageActivity under Robolectric against a TestBackend that is started before the test
 * and stopped after it. It waits for the pager to get its adapter, then checks how many pages
 * there are, the first page's "guide" argument and the fragment type of the last page. Finally it
 * clicks the enter button on the last page and checks the stored flag, that the guide finishes and
 * which screen opens next.
 */
package com.telraren.quanwaixingqiu;

import android.content.Context;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The guide pages from the server; "进入" on the last one marks the guide seen and opens the advert. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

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
    public void theLastPageEntersTheAdvert() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The adapter is only set once the guide pages have come back from the backend, so reading
        // it before this wait could give null.
        Await.until(() -> pager.getAdapter() != null);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // the removed page is left out, the others come in their order
        assertEquals(3, pages.getCount());
        assertEquals("/files/guide/1.png", pages.getItem(0).getArguments().getString("guide"));
        assertTrue(pages.getItem(2) instanceof GuidePageEndFragment);

        // Selecting page 2 makes the pager build that fragment's view; getView stays null until
        // then, which is why the next line waits.
        pager.setCurrentItem(2);
        Await.until(() -> pages.getItem(2).getView() != null);
        pages.getItem(2).getView().findViewById(R.id.tv_into).performClick();
        // The default of false means this fails if the click wrote nothing to updater_sp.
        assertTrue(guide.getSharedPreferences("updater_sp", Context.MODE_PRIVATE).getBoolean("isStart", false));
        assertTrue(guide.isFinishing());
        Screens.next(guide, AdvertiseActivity.class);
    }
}
