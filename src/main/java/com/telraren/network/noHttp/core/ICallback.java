package com.telraren.network.noHttp.core;

/**
 * 网络请求回调，在主线程执行。T 为响应体解析成的类型（取自实现类的泛型参数）。
 */
public interface ICallback<T> {

    void onSuccess(T data);

    /**
     * 请求未得到可解析的响应：网络异常、HTTP 错误码或响应体无法解析。
     */
    void onFail(int errCode, String msg);
}
