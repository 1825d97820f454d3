package com.telraren.network.noHttp.core;

/**
 * Network request callback, run on the main thread. T is the type the response body is parsed into
 * (taken from the implementing class's type argument).
 */
public interface ICallback<T> {

    void onSuccess(T data);

    /**
     * The request got no parsable response: a network error, an HTTP error code or an unparsable body.
     */
    void onFail(int errCode, String msg);
}
