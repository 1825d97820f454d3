package com.telraren.network.noHttp.core;

import com.telraren.network.noHttp.FilterExecuteLinstener;

import java.util.HashMap;

/**
 * 全局网络配置：每个请求都带上的请求头，以及应用注册的响应拦截器和过滤器。
 */
public class NetSetting {

    private static NetSetting instance;

    private HashMap<String, Object> headers = new HashMap<>();
    private NetworkInterceptor networkInterceptor;
    private FilterExecuteLinstener filterExecuteLinstener;

    public static synchronized NetSetting getInstance() {
        if (instance == null) {
            instance = new NetSetting();
        }
        return instance;
    }

    public HashMap<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, Object> headers) {
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    public NetworkInterceptor getNetworkInterceptor() {
        return networkInterceptor;
    }

    public void setNetworkInterceptor(NetworkInterceptor networkInterceptor) {
        this.networkInterceptor = networkInterceptor;
    }

    public FilterExecuteLinstener getFilterExecuteLinstener() {
        return filterExecuteLinstener;
    }

    public void setFilterExecuteLinstener(FilterExecuteLinstener filterExecuteLinstener) {
        this.filterExecuteLinstener = filterExecuteLinstener;
    }
}
