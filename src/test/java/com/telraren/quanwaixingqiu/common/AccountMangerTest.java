/*
 * Logs in through the real LoginActivity by clicking and typing into its views, then waits for the
 * TimLoginEvent that EventBus delivers to onTimLogin. Only then does it check the IM login user,
 * the IM profile and the push alias. setUp clears any saved account and runs
 * AppApplication.initSDK again before registering with EventBus. tearDown unregisters, so a later
 * test's events don't reach this instance.
 */
package com.telraren.quanwaixingqiu.common;

import android.content.Context;

import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.quanwaixingqiu.AppApplication;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.event.TimLoginEvent;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static com.telraren.quanwaixingqiu.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A password login signs the user in to IM with their profile and binds push; logout undoes both. */
@RunWith(RobolectricTestRunner.class)
public class AccountMangerTest {

    private Backend backend;
    /**
     * Stays null until onTimLogin stores the login event; the test polls it with Await.
     */
    private TimLoginEvent timLogin;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        AccountManger.getInstance().logout();
        AppApplication.getInstance().initSDK();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onTimLogin(TimLoginEvent event) {
        timLogin = event;
    }

    @Test
    public void loginSignsInToImAndBindsPushLogoutUnbinds() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // These two clicks reach the password form, where the number and password of account 10002
        // are typed.
        click(login, R.id.tv_select);
        click(login, R.id.tv_pwd_login);
        type(login, R.id.edt_phone, "13800000002");
        type(login, R.id.edt_pwd, "demo1234");
        click(login, R.id.tv_login);
        Await.until(() -> timLogin != null);

        assertEquals("10002", V2TIMManager.getInstance().getLoginUser());
        AtomicReference<V2TIMUserFullInfo> self = new AtomicReference<>();
        // getUsersInfo answers through a callback, so the query is sent again each time the
        // condition is checked, until the profile carries the nickname. onError fails the test at
        // once.
        Await.until(() -> {
            V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("10002"), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> infos) {
                    self.set(infos.get(0));
                }

                @Override
                public void onError(int code, String desc) {
                    throw new AssertionError(desc);
                }
            });
            return self.get() != null && "山海".equals(self.get().getNickName());
        });
        // The face URL is the avatar path made absolute by AppConfig.getImageUrl.
        assertEquals(AppConfig.getImageUrl("/files/avatar/10002.png"), self.get().getFaceUrl());
        assertEquals("10002", pushAlias());

        AccountManger.getInstance().logout();
        // Waits for the alias to be cleared; after that, the IM login user and the TOKEN header
        // must also be gone.
        Await.until(() -> pushAlias() == null);
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertNull(NetSetting.getInstance().getHeaders().get("TOKEN"));
    }

    /**
     * Reads the bound alias from the jpush_stand_in preferences; it is null when no alias is
     * stored.
     */
    private static String pushAlias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getString("alias", null);
    }
}
