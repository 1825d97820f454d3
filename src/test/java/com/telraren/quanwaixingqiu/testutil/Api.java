package com.telraren.quanwaixingqiu.testutil;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.common.AppConfig;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** A request the app's way (ProRequest, the signed-in user's token), for what a screen can't do here. */
public final class Api {

    private Api() {
    }

    /** POSTs path (after /quanwai-app/api/v1) with name, value pairs; the reply, data left as parsed. */
    public static MyBaseResponse<Object> post(String path, Object... params) {
        ProRequest request = ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1" + path));
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(String.valueOf(params[i]), params[i + 1]);
        }
        AtomicReference<MyBaseResponse<Object>> reply = new AtomicReference<>();
        request.build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                reply.set(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                throw new AssertionError(path + ": " + errCode + " " + msg);
            }
        });
        Await.until(() -> reply.get() != null);
        return reply.get();
    }
}
