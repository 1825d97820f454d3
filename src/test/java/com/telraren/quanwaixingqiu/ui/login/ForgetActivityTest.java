/*
 * Walks the forgot-password flow that starts from LoginActivity, against a backend started per
 * test and with the account logged out. The backend sends an SMS code to the phone, and the test
 * types in the backend's last code for that number. A mismatched password pair must be refused at
 * once, before a matching pair saves the new password, which is checked against the backend's
 * stored password.
 */
package com.telraren.quanwaixingqiu.ui.login;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static com.telraren.quanwaixingqiu.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Forgot password from the login screen: SMS code to the account's phone, the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Starts logged out so the login screen is shown, whatever an earlier test left in the
        // shared account state.
        AccountManger.getInstance().logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theSmsCodeSetsANewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetActivity forget = Screens.next(login, ForgetActivity.class);

        type(forget, R.id.edt_phone, "13800000003");
        click(forget, R.id.tv_code);
        // The code request is asynchronous; its success toast shows the backend has issued a code
        // that can be read back.
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.edt_code, backend.lastSmsCode("13800000003"));
        type(forget, R.id.edt_pwd, "night2025");
        type(forget, R.id.edt_pwd_two, "night2026");
        click(forget, R.id.tv_login);
        // The mismatch is caught before any request, so the toast is already there and the screen
        // stays open.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        type(forget, R.id.edt_pwd_two, "night2025");
        click(forget, R.id.tv_login);
        Await.until(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Checked on user 10003, the account behind 13800000003.
        assertEquals("night2025", backend.password("10003"));
    }
}
