/*
 * Exercises LoginActivity's SMS-code and password modes against a backend started per test,
 * beginning logged out. The open helper builds the screen, ticks the agreement and can switch to
 * password mode. loginPwd logs out, logs in with a password, waits for the toast the reply brings
 * and returns the class name of the started screen, which startedName reads from Robolectric's
 * record of started intents. The tests cover a password login with its token header, an SMS login
 * that creates an account, each input check that stops a request, a wrong password, and how the
 * first missing profile field picks the next screen.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.app.Activity;
import android.widget.TextView;

import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.ChooseTagActivity;
import com.telraren.quanwaixingqiu.ui.EditInfoActivity;
import com.telraren.quanwaixingqiu.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static com.telraren.quanwaixingqiu.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password and SMS-code login on LoginActivity, its input checks and the screen it goes on to. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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

    /**
     * The agreement is ticked first: without it the login button only shows the agreement toast,
     * as the input-check test shows.
     */
    private static LoginActivity open(boolean passwordMode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_select); // 我已阅读并同意
        if (passwordMode) {
            click(login, R.id.tv_pwd_login);
        }
        return login;
    }

    /** Logs in with the password and waits for the reply; the name of the screen opened, or null. */
    private static String loginPwd(String mobile, String password) {
        // Logging out first lets repeated calls in one test each make a fresh login rather than
        // reuse the previous session.
        AccountManger.getInstance().logout();
        LoginActivity login = open(true);
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        // Clears old toasts so the wait below ends on this login's reply, success or failure, not
        // on a stale toast.
        ShadowToast.reset();
        click(login, R.id.tv_login);
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return startedName(login);
    }

    /**
     * Also used by RegisterActivityTest. getNextStartedActivity consumes the recorded intent, so a
     * second call returns the next one, or null when nothing more was started.
     */
    static String startedName(Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginOpensTheMainTabsWithTheSession() {
        assertEquals(MainActivity.class.getName(), loginPwd("13800000002", "demo1234"));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10002", AccountManger.getInstance().getUserId());
        // The session token must be in the network layer's shared headers for later requests.
        assertNotNull(NetSetting.getInstance().getHeaders().get("TOKEN"));
    }

    @Test
    public void smsCodeLoginOfANewNumberMakesTheAccountAndStartsOnboarding() {
        LoginActivity login = open(false);
        type(login, R.id.edt_phone, "13912340001");
        click(login, R.id.tv_code);
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent the button is disabled, so it cannot be tapped again at once.
        assertFalse(login.findViewById(R.id.tv_code).isEnabled());
        type(login, R.id.edt_code, backend.lastSmsCode("13912340001"));
        click(login, R.id.tv_login);
        Await.until(login::isFinishing);

        assertEquals(ChooseGenderActivity.class.getName(), startedName(login));
        Map<String, Object> user = backend.find("users", "mobile", "13912340001");
        assertEquals(user.get("id"), AccountManger.getInstance().getUserId());
        // A number not seen before gets a new user row, created with isVip 0, and its id becomes
        // the logged-in user.
        assertEquals(0L, ((Number) user.get("isVip")).longValue());
    }

    @Test
    public void inputIsCheckedBeforeAnythingIsSent() {
        // Built without open so the agreement stays unticked; that check must come first, ahead of
        // the phone number.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, "13800000002");
        click(login, R.id.tv_login);
        assertEquals("请阅读并同意用户注册协议及隐私政策", ShadowToast.getTextOfLatestToast());

        login = open(false);
        // Rows are phone, code and expected toast, in the order the checks run: empty phone, a
        // 10-digit phone, then a missing code.
        String[][] cases = {
                {"", "", "请输入手机号"},
                {"1380000000", "123456", "请输入正确的手机号"},
                {"13800000002", "", "请输入验证码"},
        };
        for (String[] c : cases) {
            type(login, R.id.edt_phone, c[0]);
            type(login, R.id.edt_code, c[1]);
            click(login, R.id.tv_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        click(login, R.id.tv_pwd_login);
        // The switch now offers the way back to code login, which shows password mode is on.
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tv_pwd_login)).getText().toString());
        // Each fails the 6 to 12 character letters-plus-digits rule: too short, digits only,
        // letters only.
        for (String pwd : new String[]{"abc12", "12345678", "abcdefgh"}) {
            type(login, R.id.edt_pwd, pwd);
            click(login, R.id.tv_login);
            assertEquals(pwd, "请输入密码(6~12位字母+数字)", ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs started a screen.
        assertNull(startedName(login));

        // A well-formed but wrong password goes to the backend and yields no screen, an error
        // toast and no session.
        assertNull(loginPwd("13800000002", "demo4321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManger.getInstance().isLogin());
    }

    @Test
    public void theNextScreenIsTheFirstProfileStepLeftOpen() {
        // Fields are blanked one at a time: no birthday leads to ChooseGenderActivity, then no
        // hobby names to ChooseTagActivity, then no nickname to EditInfoActivity, and with all set
        // to the main tabs, so the first missing field in that order wins.
        Map<String, Object> user = backend.find("users", "id", "10003");
        user.put("birthday", "");
        assertEquals(ChooseGenderActivity.class.getName(), loginPwd("13800000003", "demo1234"));
        user.put("birthday", "2000-12-01");
        user.put("hobbyNames", "");
        assertEquals(ChooseTagActivity.class.getName(), loginPwd("13800000003", "demo1234"));
        user.put("hobbyNames", "读书,美食");
        user.put("nickname", "");
        assertEquals(EditInfoActivity.class.getName(), loginPwd("13800000003", "demo1234"));
        user.put("nickname", "晚风");
        assertEquals(MainActivity.class.getName(), loginPwd("13800000003", "demo1234"));
    }
}
