/*
 * Logs a seeded user in with a POST to the login endpoint and waits on the main looper for the
 * reply. It then stores the user and sets the request headers, so later requests run as that user.
 * TestBackend.start must have run first, because the request goes to the address it sets.
 */
package com.telraren.quanwaixingqiu.testutil;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRequestInfo;
import com.telraren.quanwaixingqiu.model.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Logs a seeded user in (password demo1234) the way LoginActivity does, against TestBackend. */
public final class Session {

    private Session() {
    }

    /** The signed-in user's UserInfo; AccountManger holds it and requests carry its token. */
    public static UserInfo login(String mobile) {
        AtomicReference<MyBaseResponse<UserInfo>> reply = new AtomicReference<>();
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/login"))
                .addParam("event", "login")
                .addParam("mobile", mobile)
                .addParam("password", "demo1234")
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
        // A reply that arrives but is not marked successful fails here with the backend's message.
        if (!reply.get().isSucc()) {
            throw new AssertionError("login " + mobile + ": " + reply.get().msg);
        }
        // The user is stored before the headers are set, so the headers and every later request
        // carry this user's token.
        AccountManger.getInstance().setUserInfo(reply.get().data);
        BaseRequestInfo.setHeaders();
        return reply.get().data;
    }
}
