/*
 * Drives the onboarding profile screen for user 10003 against a fresh backend. It feeds the photo
 * picker's result with a generated picture, tries a nickname already in use, then a free one with
 * an invite code. It checks that the screen moves on to MainActivity and that the IM login is for
 * 10003. It also checks that the row holds the nickname, the invite code and an avatar file that
 * the backend serves back byte for byte.
 */
package com.telraren.quanwaixingqiu.ui;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Onboarding step 3: avatar (uploaded), nickname and an invite code, then the main tabs and IM. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Logging the account holder out first means the test has no user until its own login.
        AccountManger.getInstance().logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void avatarNicknameAndInviteCodeAreSavedThenTheMainTabs() throws Exception {
        Map<String, Object> user = backend.find("users", "id", "10003");
        Session.login("13800000003");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();

        // the photo picker hands back a cropped, compressed picture
        click(edit, R.id.civ_avatar);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // Calls the picker's result listener directly with one media whose compress path is the
        // PNG written above, as a finished pick would.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        ((EditText) edit.findViewById(R.id.et_name)).setText("林间小鹿");
        click(edit, R.id.tv_next_step);
        // The backend refuses this nickname as already used; the toast comes only after the reply,
        // hence the wait.
        Await.until(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.findViewById(R.id.tv_name_error).isShown());

        ((EditText) edit.findViewById(R.id.et_name)).setText("晚风徐来");
        ((EditText) edit.findViewById(R.id.et_invitation_code)).setText("QW10001");
        click(edit, R.id.tv_next_step);
        Await.until(edit::isFinishing);
        Screens.next(edit, MainActivity.class);
        Await.until(() -> "10003".equals(V2TIMManager.getInstance().getLoginUser()));
        assertEquals("晚风徐来", user.get("nickname"));
        // Polled rather than asserted at once, so the check holds even if the code is saved after
        // the screen has finished.
        Await.until(() -> "QW10001".equals(user.get("inviteCode")));
        assertEquals("QW10001", AccountManger.getInstance().getUserInfo().getUserVo().getInviteCode());
        String avatar = String.valueOf(user.get("avatar"));
        // The stored avatar is a path under /files/upload/10003/, relative to the backend's base
        // URL.
        assertTrue(avatar, avatar.startsWith("/files/upload/10003/"));
        try (InputStream in = new URL(backend.baseUrl() + avatar).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int c; (c = in.read()) >= 0; ) {
                served.write(c);
            }
            // The bytes served at that path must equal the PNG file, so the upload was stored
            // unchanged.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.toByteArray());
        }
    }
}
