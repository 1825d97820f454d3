package com.telraren.quanwaixingqiu.ui.login;

import android.content.Context;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Register and password login, with the requests RegisterActivity and LoginActivity build. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginRequestTest {

    private static final String PHONE = "13912345678";
    private Backend backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registeredPasswordLogsInAndAWrongOneIsRefused() {
        // RegisterActivity.getCode
        AtomicReference<MyBaseResponse> sent = new AtomicReference<>();
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/sms/aliSend"))
                .addParam("event", "register")
                .addParam("mobile", PHONE)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        sent.set(result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        throw new AssertionError(errorCode + " " + errorMessage);
                    }
                });
        Await.until(() -> sent.get() != null);
        assertTrue(sent.get().msg, sent.get().isSucc());
        String code = backend.lastSmsCode(PHONE);
        assertNotNull(code);

        // RegisterActivity.register
        AtomicReference<MyBaseResponse<UserInfo>> registered = new AtomicReference<>();
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/register"))
                .addParam("event", "register")
                .addParam("mobile", PHONE)
                .addParam("password", "abc123")
                .addParam("captcha", code)
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo> result) {
                        registered.set(result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        throw new AssertionError(errorCode + " " + errorMessage);
                    }
                });
        Await.until(() -> registered.get() != null);
        assertTrue(registered.get().msg, registered.get().isSucc());
        assertEquals(PHONE, registered.get().data.getUserVo().getMobile());
        assertEquals(0, registered.get().data.getUserVo().getIsVip());
        assertNotNull(backend.find("users", "mobile", PHONE));

        MyBaseResponse<UserInfo> login = loginPwd(PHONE, "abc123");
        assertTrue(login.msg, login.isSucc());
        assertEquals(registered.get().data.getUserVo().getId(), login.data.getUserVo().getId());
        assertFalse(login.data.getToken().isEmpty());

        MyBaseResponse<UserInfo> refused = loginPwd(PHONE, "abc124");
        assertFalse(refused.isSucc());
        assertEquals("账号或密码错误", refused.msg);
    }

    /** LoginActivity.loginPwd */
    private MyBaseResponse<UserInfo> loginPwd(String mobile, String password) {
        AtomicReference<MyBaseResponse<UserInfo>> reply = new AtomicReference<>();
        ProRequest.get(context)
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
        return reply.get();
    }
}
