/*
 * Holds process-wide request settings in one lazily created instance; ProRequest reads the headers
 * when each request starts, and the interceptor and filter when each 200 reply is delivered.
 */
package com.telraren.network.noHttp.core;

import com.telraren.network.noHttp.FilterExecuteLinstener;

import java.util.HashMap;

/**
 * Global network settings: headers sent with every request, and the response interceptor and filter
 * the app registers.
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
        // getHeaders returns this live map, so callers can add to it directly; a null argument
        // becomes an empty map so readers never see null.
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
