/*
 * Exercises the theme picker and the suggest-a-theme flow against the test backend, signed in as
 * 10001. The grid starts with seven rows, and the row at position 6 opens NewThemeActivity. A
 * picked theme is returned as an OK result carrying its id and name. A suggestion is stored
 * pending review and a second one with the same name is refused; only after the backend row's
 * audit status changes does the grid grow to eight.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.testutil.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a circle theme, and suggesting a new one, offered once it passes review. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAtopicActivityTest {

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

    @Test
    public void picksAThemeAndSuggestsANewOne() {
        ChooseAtopicActivity themes = Robolectric.buildActivity(ChooseAtopicActivity.class).setup().get();
        RecyclerView grid = themes.findViewById(R.id.rlv_view);
        // Seven rows with this seed; the one at position 6 opens the suggestion screen.
        Await.until(() -> grid.getAdapter().getItemCount() == 7);
        // Row 2, the third theme, must come back as id "3", 剧本杀.
        Ui.row(grid, 2).findViewById(R.id.rl_theme).performClick();
        themes.findViewById(R.id.tv_confirm).performClick();
        Intent picked = shadowOf(themes).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        assertEquals("3", picked.getStringExtra("oneThemeId"));
        assertEquals("剧本杀", picked.getStringExtra("oneTheme"));

        Ui.row(grid, 6).findViewById(R.id.rl_theme).performClick();
        NewThemeActivity suggest = Ui.next(NewThemeActivity.class);
        ((EditText) suggest.findViewById(R.id.et_theme_name)).setText("飞盘");
        suggest.findViewById(R.id.tv_submit).performClick();
        Await.until(suggest::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> theme = backend.find("circleThemes", "themeName", "飞盘");
        // auditStatus 1 marks the suggestion as pending, and the suggester's id is recorded.
        assertEquals(1, theme.get("auditStatus"));
        assertEquals("10001", theme.get("userId"));

        NewThemeActivity again = Robolectric.buildActivity(NewThemeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_theme_name)).setText("飞盘");
        again.findViewById(R.id.tv_submit).performClick();
        Await.until(() -> "该主题正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        // The refused duplicate adds no second row.
        assertEquals(1, backend.table("circleThemes").stream().filter(t -> "飞盘".equals(t.get("themeName"))).count());

        RecyclerView before = Robolectric.buildActivity(ChooseAtopicActivity.class).setup().get().findViewById(R.id.rlv_view);
        // While the theme is still pending, it is not offered: the count stays at seven.
        Await.until(() -> before.getAdapter().getItemCount() == 7);
        // The map from find is changed in place, and the next screen's list must reflect it, which
        // holds only if find returns the stored row.
        theme.put("auditStatus", 2); // passed review (the review screens)
        RecyclerView after = Robolectric.buildActivity(ChooseAtopicActivity.class).setup().get().findViewById(R.id.rlv_view);
        Await.until(() -> after.getAdapter().getItemCount() == 8);
        // With eight rows the approved theme takes position 6, where the suggest row sat when
        // there were seven.
        assertTrue(Ui.text(Ui.row(after, 6)).contains("飞盘"));
    }
}
