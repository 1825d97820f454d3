/*
 * Registers a new number from the login screen against a backend started per test, then logs in
 * with the password chosen. A number already in the backend is refused when a code is asked for. A
 * fresh number gets a code, but submitting before the agreement is ticked creates no user. With
 * the agreement ticked and an invite code entered, the account is made with that code, logged in
 * and sent to ChooseGenderActivity. After a logout, a password login on LoginActivity reaches the
 * same user id.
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

import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static com.telraren.quanwaixingqiu.ui.login.LoginActivityTest.startedName;
import static com.telraren.quanwaixingqiu.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Register from the login screen: SMS code, password, agreement, then the first onboarding step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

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
    public void registerWithTheSmsCodeThenLogInWithThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_account);
        RegisterActivity register = Screens.next(login, RegisterActivity.class);

        type(register, R.id.edt_phone, "13800000001");
        click(register, R.id.tv_code);
        // The duplicate check happens on the code request, so an existing number gets no code.
        Await.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.edt_phone, "13655556666");
        click(register, R.id.tv_code);
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.edt_code, backend.lastSmsCode("13655556666"));
        type(register, R.id.edt_pwd, "star2024");
        click(register, R.id.tv_login);
        assertEquals("请阅读并同意用户注册协议及隐私政策", ShadowToast.getTextOfLatestToast());
        // The agreement check runs before any request, so no account exists yet.
        assertNull(backend.find("users", "mobile", "13655556666"));

        click(register, R.id.tv_select);
        // Optional invite code, expected on the new user exactly as typed.
        type(register, R.id.edt_invite_code, "QW10002");
        click(register, R.id.tv_login);
        Await.until(register::isFinishing);
        // startedName, borrowed from LoginActivityTest, reads the intent the register screen
        // started.
        assertEquals(ChooseGenderActivity.class.getName(), startedName(register));
        Map<String, Object> user = backend.find("users", "mobile", "13655556666");
        assertEquals(user.get("id"), AccountManger.getInstance().getUserId());
        assertEquals("QW10002", user.get("inviteCode"));

        // the new password logs in on the login screen
        AccountManger.getInstance().logout();
        // After the logout, a fresh login screen in password mode; the isLogin wait below can only
        // end when this login sets a session.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_select);
        click(login, R.id.tv_pwd_login);
        type(login, R.id.edt_phone, "13655556666");
        type(login, R.id.edt_pwd, "star2024");
        click(login, R.id.tv_login);
        Await.until(() -> AccountManger.getInstance().isLogin());
        assertEquals(user.get("id"), AccountManger.getInstance().getUserId());
    }
}
