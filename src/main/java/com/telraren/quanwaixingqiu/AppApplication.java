package com.telraren.quanwaixingqiu;

import com.blankj.utilcode.util.Utils;
import com.example.framwork.BaseApplication;
import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRequestInfo;
import com.telraren.quanwaixingqiu.intercept.TokenInterceptor;
import com.telraren.quanwaixingqiu.listener.FilterExecuteListener;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUIUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * App entry. At startup it sets up the server address, network interception and the saved account.
 * SDKs such as IM and push wait until the user accepts the first-launch notice, when SplashActivity
 * calls initSDK().
 */
public class AppApplication extends BaseApplication {

    /** Tencent Cloud IM console app id. The IM here is an in-process stand-in that ignores it. */
    private static final int IM_SDK_APP_ID = 0;

    private static AppApplication instance;
    private boolean sdkInited;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        AppConfig.initServerSpServices();
        // Every response passes the interceptor (expired login, etc.) and the filter first.
        NetSetting.getInstance().setNetworkInterceptor(new TokenInterceptor());
        NetSetting.getInstance().setFilterExecuteLinstener(new FilterExecuteListener());
        // AccountManger reads back the saved user when created; then its token goes into the global headers.
        AccountManger.getInstance();
        BaseRequestInfo.setHeaders();
    }

    /**
     * Called only after the first-launch notice is accepted (once per launch): initializes IM and push,
     * and logs a logged-in user into IM (push is bound on success).
     */
    public void initSDK() {
        if (sdkInited) {
            return;
        }
        sdkInited = true;
        TUIUtils.init(this, IM_SDK_APP_ID, new V2TIMSDKConfig(), new V2TIMSDKListener() {
        });
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
        if (AccountManger.getInstance().isLogin()) {
            AccountManger.getInstance().loginTim();
        }
    }
}
