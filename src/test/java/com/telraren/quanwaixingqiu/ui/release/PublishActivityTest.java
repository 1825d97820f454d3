/*
 * Exercises publishing end to end. From MainActivity's square tab, the centre button opens
 * PublishActivity. The test fills in the title and body, returns a picture as a gallery result,
 * simulates a location and picks a nearby place, then chooses a visibility. It publishes and
 * checks the new post both in the backend's posts table and at the top of the square list. A
 * second test opens PublishActivity alone and toggles the voice recording popup.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the main tabs' centre button. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    /**
     * Fresh per test; the last row of its posts table is read as the new post.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        // Location permissions are granted for every test before any screen starts, so the
        // location lookup does not stop at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** ButterKnife drops a click until the one before it is handled. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true; the call still gives pending work a turn before the next
        // click.
        Await.until(() -> true);
    }

    /**
     * Clicks the row whose tv_name equals the text exactly, tapping its ll_root_view rather than
     * the row itself. Only children the list currently has attached are searched, so an entry not
     * laid out yet is reported as missing with an AssertionError.
     */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                row.findViewById(R.id.ll_root_view).performClick();
                Await.until(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void postWithPictureLocationAndVisibilityShowsOnTheSquare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_b).performClick();
        // The square must show its two posts from the backend first, so the count after publishing
        // can be compared: 2 before, 3 after.
        Await.until(() -> main.findViewById(R.id.rlv_discover) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_discover)).getAdapter().getItemCount() == 2);
        main.findViewById(R.id.iv_e).performClick();
        PublishActivity publish = Screens.next(main, PublishActivity.class);

        ((EditText) publish.findViewById(R.id.ed_publish_title)).setText("断桥残雪");
        ((EditText) publish.findViewById(R.id.ed_publish_content)).setText("下雪的西湖，人比雪还多");

        // a picture from the gallery
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snow.png");
        // A seven-byte file in the cache directory serves as the chosen picture; only its path is
        // handed back to the screen.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        click(publish, R.id.iv_publish_img);
        // The picture button starts an activity for result. That request is answered with
        // RESULT_OK and a one-item selection under the picture library's result key, and the
        // picture list must then become visible.
        Intent gallery = shadowOf(publish).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rcv_pub_img).getVisibility());

        // the place: the device is by the West Lake; the map lists what is near
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The fix is simulated before the location row is tapped, and the place picked from the
        // dialog must become that row's text.
        here.setLatitude(30.2431);
        here.setLongitude(120.1501);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) publish.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(publish, R.id.tv_location);
        RecyclerView places = (RecyclerView) Screens.inDialog(R.id.rlv_view);
        clickRow(places, "西湖");
        Screens.clickInDialog("确定");
        assertEquals("西湖", ((TextView) publish.findViewById(R.id.tv_location)).getText().toString());

        click(publish, R.id.tv_publish_permission);
        RecyclerView perms = (RecyclerView) Screens.inDialog(R.id.rcv_permission);
        // Row 2 of the visibility list may not be attached yet, so the list is scrolled and the
        // holder awaited before clicking. The choice must set the label and is stored as perm 3.
        perms.scrollToPosition(2);
        Await.until(() -> perms.findViewHolderForAdapterPosition(2) != null);
        perms.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.clickInDialog("完成");
        assertEquals("仅圈友可见", ((TextView) publish.findViewById(R.id.tv_publish_permission)).getText().toString());

        click(publish, R.id.tv_pubulish);
        // Publishing finishes the activity, so isFinishing marks the point where the backend row
        // can be read.
        Await.until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = backend.table("posts").get(backend.table("posts").size() - 1);
        assertEquals("10001", post.get("userId"));
        assertEquals("断桥残雪", post.get("title"));
        assertEquals("下雪的西湖，人比雪还多", post.get("content"));
        // fileType 1 goes with this picture post and perm 3 with the visibility picked above;
        // fileUrl must start with a slash.
        assertEquals(1, ((Number) post.get("fileType")).intValue());
        assertEquals("西湖", post.get("location"));
        assertEquals(3, ((Number) post.get("perm")).intValue());
        assertTrue(String.valueOf(post.get("fileUrl")).startsWith("/"));

        // The square refreshes with the new post first: the count rises to 3 and row 0 shows its
        // content.
        RecyclerView square = main.findViewById(R.id.rlv_discover);
        Await.until(() -> square.getAdapter().getItemCount() == 3);
        Await.until(() -> square.findViewHolderForAdapterPosition(0) != null);
        assertEquals("下雪的西湖，人比雪还多",
                ((TextView) square.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void voicePopupRecordsAndStops() {
        // Recording permission is granted only in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        click(publish, R.id.iv_publish_audio);
        // The first click on the status icon must show the recording text with the animation
        // running. The second click must show the listen prompt with it stopped. The drawable is
        // fetched once, so both checks are on the same animation.
        Screens.inDialog(R.id.iv_audio_status).performClick();
        Await.until(() -> true);
        TextView status = (TextView) Screens.inDialog(R.id.tv_audio_status);
        AnimationDrawable animation = (AnimationDrawable) Screens.inDialog(R.id.iv_animation).getBackground();
        assertEquals("录音中", status.getText().toString());
        assertTrue(animation.isRunning());
        Screens.inDialog(R.id.iv_audio_status).performClick();
        Await.until(() -> true);
        assertEquals("点击试听", status.getText().toString());
        assertFalse(animation.isRunning());
    }
}
