package com.telraren.network.noHttp.core;

/**
 * Response interceptor: receives every request's response body before the callback (main thread).
 */
public interface NetworkInterceptor {

    void interceptor(String s);
}
