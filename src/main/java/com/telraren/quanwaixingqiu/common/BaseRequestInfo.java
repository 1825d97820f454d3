/*
 * Builds request parameter maps and header maps from AccountManger's login state, and pushes a
 * token header into NetSetting's global configuration. getInstance returns one shared instance,
 * created lazily under a class lock. getRequestInfo and getHeaders return a new raw HashMap on
 * each call. setHeaders is static and needs no instance.
 */
package com.telraren.quanwaixingqiu.common;

import android.content.Context;

import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.quanwaixingqiu.AppApplication;
import com.example.framwork.utils.StringUtils;

import java.util.HashMap;

public class BaseRequestInfo {
    private static BaseRequestInfo instance;
    private Context context;
    private AppApplication application;

    public BaseRequestInfo(Context context) {
        this.context = context.getApplicationContext();
        // Stores the application context, not the passed one. The cast requires the Application
        // class to be AppApplication.
        this.application = (AppApplication) context.getApplicationContext();
    }

    /**
     * 获取单例
     *
     * @param context
     * @return
     */
    public static BaseRequestInfo getInstance(Context context) {
        // The context argument is used only on the first call. Later calls return the existing
        // instance whatever context they pass.
        if (instance == null) {
            synchronized (BaseRequestInfo.class) {
                if (instance == null) {
                    instance = new BaseRequestInfo(context);
                }
            }
        }
        return instance;
    }

    public HashMap getRequestInfo(String methodName, boolean isLogin) {
        HashMap paramsMap = new HashMap();
        paramsMap.clear();
        paramsMap.put("methodName", methodName);
        // user-token is added only when the caller asks for it and a user is logged in. For
        // example, getRequestInfo("m", true) while logged out yields just {methodName=m}.
        if (isLogin && AccountManger.getInstance().isLogin()) {
            paramsMap.put("user-token", AccountManger.getInstance().getUserToken());
        }
        return paramsMap;
    }

    // header信息
    public HashMap getHeaders(boolean isPutToken) {
        HashMap headerMap = new HashMap();
        headerMap.clear();
        // The TOKEN header is added only when requested and for a non-empty token. Otherwise the map is empty.
        String token = AccountManger.getInstance().getUserToken();
        if (isPutToken && !StringUtils.isEmpty(token))
            headerMap.put("TOKEN", token);
        return headerMap;
    }

    // header信息 设置到全局网络配置
    public static void setHeaders() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.clear();
        String token = AccountManger.getInstance().getUserToken();
        // With no token, an empty map is still passed to NetSetting.
        if (!StringUtils.isEmpty(token)) {
            headers.put("TOKEN", token);
        }
        NetSetting.getInstance().setHeaders(headers);
    }
}
