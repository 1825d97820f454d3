package com.telraren.network.noHttp.core;

/**
 * 响应拦截：每个请求的响应体在回调之前（主线程）交给它。
 */
public interface NetworkInterceptor {

    void interceptor(String s);
}
