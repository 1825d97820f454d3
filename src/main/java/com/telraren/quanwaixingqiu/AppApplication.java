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
 * 应用入口: 启动时配好服务器地址、网络拦截和保存的账号; IM 和推送等 SDK 要等用户同意首次启动提示后,
 * 由 SplashActivity 调 initSDK() 才初始化。
 */
public class AppApplication extends BaseApplication {

    /** 腾讯云 IM 控制台的应用 id; 这里的 IM 是进程内的替身, 不校验它 */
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
        // 每个响应先经过拦截器(登录失效等)和过滤器
        NetSetting.getInstance().setNetworkInterceptor(new TokenInterceptor());
        NetSetting.getInstance().setFilterExecuteLinstener(new FilterExecuteListener());
        // AccountManger 创建时读回保存的用户, 再把它的 token 放进全局请求头
        AccountManger.getInstance();
        BaseRequestInfo.setHeaders();
    }

    /**
     * 同意首次启动提示后才调用(每次启动一次): 初始化 IM 和推送, 已登录的用户登录 IM(成功后绑定推送)。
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
