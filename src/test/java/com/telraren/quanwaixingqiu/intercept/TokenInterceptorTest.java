/*
 * Sends real app requests through ProRequest, hosted by the Activity top, and checks three things
 * for each kind of bad token: the reply code, whether the account is still logged in, and the
 * dialog shown. login and personalDetails each post asynchronously, and Await blocks until the
 * callback has stored the reply in an AtomicReference. onFail throws, so a transport failure turns
 * into a test error instead of a hang. setUp logs out first, so a test has no token unless it
 * calls setUser.
 */
package com.telraren.quanwaixingqiu.intercept;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRequestInfo;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.DialogText;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The session codes the backend replacement sends for a bad token, as TokenInterceptor handles them. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    /** Some screen on top that is not the login screen. */
    public static class HostActivity extends AppCompatActivity {
    }

    private Backend backend;
    /**
     * The screen the session dialog shows over and that the login screen is started from; setUp
     * builds a new one for each test.
     */
    private Activity top;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        AccountManger.getInstance().logout();
        top = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void noTokenIsMinus201AndAsksToLogIn() {
        // With no account saved, the request carries no token and the reply code is -201.
        assertEquals(-201, personalDetails().code);
        assertFalse(AccountManger.getInstance().isLogin());
        assertTrue(DialogText.ofShowing().contains("您还没有登录，是否去登录"));
        Screens.clickInDialog("登录");
        Screens.next(top, LoginActivity.class);
    }

    @Test
    public void unknownTokenIs2AndSaysLoginExpired() {
        setUser(login("13800000001", "demo1234"));
        assertTrue(AccountManger.getInstance().isLogin());
        // Replaces the header after login, so the next request carries a token the backend never
        // issued.
        NetSetting.getInstance().getHeaders().put("TOKEN", "no-such-token");

        assertEquals(2, personalDetails().code);
        assertFalse(AccountManger.getInstance().isLogin());
        assertTrue(DialogText.ofShowing().contains("登录已失效"));
        Screens.clickInDialog("重新登录");
        Screens.next(top, LoginActivity.class);
        // The re-login path also finishes the screen that was on top.
        assertTrue(top.isFinishing());
    }

    @Test
    public void tokenReplacedByAnotherLoginIsMinus204AndSaysOtherDevice() {
        setUser(login("13800000001", "demo1234"));
        // The first token still works here, giving code 1, before the second login replaces it.
        assertEquals(1, personalDetails().code);
        // The result is not passed to setUser, so the app keeps sending the first token, which
        // this login has made stale.
        login("13800000001", "demo1234"); // the same account signs in on another device

        assertEquals(-204, personalDetails().code);
        assertFalse(AccountManger.getInstance().isLogin());
        assertTrue(DialogText.ofShowing().contains("您的账号已在其它设备登录"));
    }

    /** As LoginActivity.loginPwd keeps a successful login. */
    private void setUser(UserInfo info) {
        // Follows loginPwd's order: the account is stored before the headers are set.
        AccountManger.getInstance().setUserInfo(info);
        BaseRequestInfo.setHeaders();
    }

    /** LoginActivity.loginPwd's request. */
    private UserInfo login(String mobile, String password) {
        AtomicReference<MyBaseResponse<UserInfo>> reply = new AtomicReference<>();
        ProRequest.get(top)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/login"))
                .addParam("event", "login")
                .addParam("mobile", mobile)
                .addParam("password", password)
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo> data) {
                reply.set(data);
            }

            @Override
            public void onFail(int errCode, String msg) {
                throw new AssertionError(errCode + " " + msg);
            }
        });
        Await.until(() -> reply.get() != null);
        // A rejected login fails the test here, so callers only ever get a logged-in UserInfo.
        assertTrue(reply.get().msg, reply.get().isSucc());
        return reply.get().data;
    }

    /** MineFragment.getUserInfo's request. */
    private MyBaseResponse<UserInfo.UserVoBean> personalDetails() {
        AtomicReference<MyBaseResponse<UserInfo.UserVoBean>> reply = new AtomicReference<>();
        // Sends no parameters; the only credential is the TOKEN header, which is what each test
        // varies.
        ProRequest.get(top)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> result) {
                reply.set(result);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                throw new AssertionError(errorCode + " " + errorMessage);
            }
        });
        Await.until(() -> reply.get() != null);
        // Returns the whole reply rather than its data, because the tests check its code.
        return reply.get();
    }
}
