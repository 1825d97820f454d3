/*
 * Drives the onboarding tag screen against a fresh backend. It seeds an extra tag user, logs in
 * and opens the screen with the previous step's age, address and sex, then checks the tag order.
 * It enforces the three-tag limit through taps, and checks that the chosen tags are saved to the
 * user row and passed on with the earlier answers to the profile screen.
 */
package com.telraren.quanwaixingqiu.ui;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.login.HotTagAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Onboarding step 2: up to three of the popular hobby tags, then the profile step. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTagActivityTest {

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
    public void threeTagsAtMostAreSavedThenTheProfileStep() {
        // find returns the backend's own row, so the put below changes the seed and the checks at
        // the end see what the screen saved.
        Map<String, Object> user = backend.find("users", "id", "10002");
        backend.find("users", "id", "10003").put("hobbyIds", "8");
        Session.login("13800000002");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChooseTagActivity.class)
                .putExtra("age", "25").putExtra("address", "杭州").putExtra("sex", "1");
        ChooseTagActivity tags = Robolectric.buildActivity(ChooseTagActivity.class, in).setup().get();
        RecyclerView list = tags.findViewById(R.id.recycler);
        HotTagAdapter adapter = (HotTagAdapter) list.getAdapter();
        Await.until(() -> adapter.getItemCount() == 8);
        // tags users have come first (1, 2, 3, 5 and 8 have one user each), then by id
        assertEquals("游戏", adapter.getData().get(4).getTagName());
        // With used tags first, the list is 1, 2, 3, 5, 8, 4, 6, 7, so position 4 is tag 8 and
        // position 5 is tag 4.
        assertEquals("读书", adapter.getData().get(5).getTagName());

        click(tags, R.id.tv_next_step);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // Positions 6, 7 and 3 pick tags 6, 7 and 5; the fourth tap, on tag 2, is refused with a
        // toast.
        for (int i : new int[]{6, 7, 3, 1}) {
            tap(list, i);
        }
        assertEquals("最多选择3个标签", ShadowToast.getTextOfLatestToast());
        tap(list, 3);
        // Tapping position 3 again drops tag 5, and position 0 adds tag 1, which leaves tags 1, 6
        // and 7.
        tap(list, 0);

        click(tags, R.id.tv_next_step);
        Await.until(tags::isFinishing);
        // the previous step's answers and the tags go on to the profile step
        Intent out = Screens.next(tags, EditInfoActivity.class).getIntent();
        assertEquals("25", out.getStringExtra("age"));
        assertEquals("杭州", out.getStringExtra("address"));
        assertEquals("1,6,7", out.getStringExtra("sbId"));
        assertEquals("1,6,7", user.get("hobbyIds"));
        assertEquals("旅行,美食,电影", user.get("hobbyNames"));
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the list lays out
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
