/*
 * Tests, against a test backend with 10001 signed in, the screen that Settings opens to show
 * either a share poster or the user's QR code. From the share entry it checks the poster bitmap's
 * size and the invite code text, and binds another user's invite code through the title action. It
 * then shares text through a chooser and saves the image once storage permission is granted.
 * Opened from the my-code entry, the same screen shows a QR bitmap, which ZXing decodes to check
 * that its content is the user id.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share poster and my QR code from Settings, shared and saved; an invite code bound there. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedOutsideTheCircleActivityTest {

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
    public void posterAndQrCodeAreShownSharedAndSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_d).performClick();
        Await.until(() -> main.findViewById(R.id.iv_setting) != null);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = Screens.next(main, SettingActivity.class);

        setting.findViewById(R.id.ll_share).performClick();
        RecommendedOutsideTheCircleActivity share = Screens.next(setting, RecommendedOutsideTheCircleActivity.class);
        ImageView image = share.findViewById(R.id.iv_erweima);
        // The image is set after loading, so the test waits for a drawable before reading its
        // bitmap size.
        Await.until(() -> image.getDrawable() != null);
        Bitmap poster = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(180, poster.getWidth());
        assertEquals(240, poster.getHeight());
        // The invite code shown is QW followed by the user id.
        assertEquals("邀请码：QW10001", ((TextView) share.findViewById(R.id.tv_invitation_code)).getText().toString());

        // with no invite code bound yet, the title's 填写邀请码 binds one
        share.findViewById(R.id.right_title).performClick();
        Await.until(() -> true);
        ((EditText) Screens.inDialog(R.id.edt_invite_code)).setText("QW10002");
        Screens.inDialog(R.id.tv_save).performClick();
        Await.until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // After binding, the title action is hidden and the bound code is stored as inviteCode for
        // 10001.
        assertEquals(View.GONE, share.findViewById(R.id.right_title).getVisibility());
        assertEquals("QW10002", backend.find("users", "id", "10001").get("inviteCode"));

        share.findViewById(R.id.tv_share).performClick();
        Await.until(() -> true);
        Screens.clickInDialog("朋友圈");
        // 朋友圈 shares as plain text: the started intent is a chooser wrapping an intent whose
        // EXTRA_TEXT holds a download.html link.
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, send.getAction());
        Intent text = send.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("download.html"));

        share.findViewById(R.id.tv_share).performClick();
        Await.until(() -> true);
        Screens.clickInDialog("保存图片");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Saving first asks for storage permission with request code 300; the test answers the
        // callback itself with both permissions granted.
        assertEquals(300, shadowOf(share).getLastRequestedPermission().requestCode);
        share.onRequestPermissionsResult(300, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The picture is saved as one file in a Meet folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Meet").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // The share screen is finished before the same activity class is opened again for the QR
        // code.
        share.finish();

        setting.findViewById(R.id.tv_code_mine).performClick();
        RecommendedOutsideTheCircleActivity code = Screens.next(setting, RecommendedOutsideTheCircleActivity.class);
        ImageView qr = code.findViewById(R.id.iv_erweima);
        Await.until(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an int array, the form RGBLuminanceSource takes,
        // then binarized and decoded by MultiFormatReader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The QR code holds the user id alone.
        assertEquals("10001", content);
    }
}
