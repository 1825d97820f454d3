/*
 * Robolectric tests cover real-name verification against a fresh TestBackend per test. They check
 * a failed face check started from the Home tab, an already verified user, and the server's rule
 * that a certifyId verifies only for the user who obtained it. The last test calls the two
 * endpoints directly, with realAuthentica posting the certifyId and returning the server's
 * message.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Real-name verification from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads a Home text view as a string; here it is used for the verification score shown in
     * full-width brackets.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theFaceCheckDoesNotPassSoTheFailureShowsAndHomeScoresTheAttempt() {
        Session.login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // User 10001 starts with a score of 0.
        Await.until(() -> text(main, R.id.tv_verified_value).equals("（0）"));
        main.findViewById(R.id.ll_verified).performClick();
        VerifiedActivity verified = Screens.next(main, VerifiedActivity.class);
        ((EditText) verified.findViewById(R.id.et_real_name)).setText("林小鹿");
        ((EditText) verified.findViewById(R.id.et_id_card)).setText("11010519980512002X");
        // The first tap comes before the agreement is ticked, so only the agreement toast appears.
        verified.findViewById(R.id.tv_authorize_now).performClick();
        Await.until(() -> true);
        assertEquals("请仔细阅读并同意「圈外实名认证服务协议」", ShadowToast.getTextOfLatestToast());
        verified.findViewById(R.id.iv_checkbox).performClick();
        Await.until(() -> true);
        verified.findViewById(R.id.tv_authorize_now).performClick();
        // The face check does not pass here, so the second tap ends in the failure dialog.
        Await.until(() -> DialogText.ofShowing().contains("未通过实名认证"));

        // The attempt is stored with its ID card number, while the user stays unverified and the
        // user row gains no idCard.
        Map<String, Object> attempt = backend.find("realNameCertifies", "userId", "10001");
        assertEquals("11010519980512002X", attempt.get("idCard"));
        assertEquals(0, ((Number) backend.find("users", "id", "10001").get("isCertification")).intValue());
        assertFalse(backend.find("users", "id", "10001").containsKey("idCard"));
        // Cycling the lifecycle makes Home load again, and after that the recorded attempt raises
        // the score from 0 to 5.
        controller.pause().stop().restart().start().resume();
        Await.until(() -> text(main, R.id.tv_verified_value).equals("（5）"));
    }

    @Test
    public void anAlreadyVerifiedUserIsToldSo() {
        Session.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A verified user scores 10 and gets the completion dialog instead of the form.
        Await.until(() -> text(main, R.id.tv_verified_value).equals("（10）"));
        main.findViewById(R.id.ll_verified).performClick();
        Await.until(() -> DialogText.ofShowing().contains("已经完成实名认证"));
        assertTrue(DialogText.ofShowing().contains("恭喜您,实名认证已通过!"));
    }

    /** The server side after a face check that passed: only the user's own certifyId verifies. */
    @Test
    public void onlyTheUsersOwnFaceCheckVerifies() {
        Session.login("13800000002");
        // The certifyId is obtained as user 10002 from the gain endpoint, and the reply's data map
        // carries it.
        AtomicReference<MyBaseResponse<Map<String, String>>> id = new AtomicReference<>();
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl(AppConfig.URL_GAIN_CERTIFY_ID))
                .addParam("realName", "山海").addParam("idCard", "310101199509300011")
                .build().getAsync(new ICallback<MyBaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(MyBaseResponse<Map<String, String>> data) {
                id.set(data);
            }

            @Override
            public void onFail(int errCode, String msg) {
                throw new AssertionError(msg);
            }
        });
        Await.until(() -> id.get() != null);
        String certifyId = id.get().data.get("certifyId");

        // The same certifyId sent by user 10001 is refused as unknown; only 10002's own session
        // makes it verify and sets isCertification to 1.
        Session.login("13800000001");
        assertEquals("认证信息不存在，请重新认证", realAuthentica(certifyId));
        Session.login("13800000002");
        assertEquals("实名认证成功", realAuthentica(certifyId));
        assertEquals(1, ((Number) backend.find("users", "id", "10002").get("isCertification")).intValue());
    }

    private static String realAuthentica(String certifyId) {
        // The reply is held in an AtomicReference and polled, a failure callback fails the test,
        // and only the message is returned.
        AtomicReference<MyBaseResponse> reply = new AtomicReference<>();
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl(AppConfig.URL_REAL_AUTHENTICA))
                .addParam("certifyId", certifyId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                reply.set(data);
            }

            @Override
            public void onFail(int errCode, String msg) {
                throw new AssertionError(msg);
            }
        });
        Await.until(() -> reply.get() != null);
        return reply.get().msg;
    }
}
