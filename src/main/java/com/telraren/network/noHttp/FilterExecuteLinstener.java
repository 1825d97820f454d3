package com.telraren.network.noHttp;

import android.content.Context;

import com.telraren.network.noHttp.bean.BaseResponseBean;

/**
 * Response filter: responses it returns true for are not passed to the request's callback. status is
 * the response's code.
 */
public interface FilterExecuteLinstener {

    boolean filterOperation(Context context, BaseResponseBean baseResponseBean, boolean showErrorMessage, int status);

    /**
     * Returns true for a response saying the login has expired.
     */
    boolean logoutOfDate(BaseResponseBean baseResponseBean, int status);
}
