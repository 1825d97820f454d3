package com.telraren.network.noHttp;

import android.content.Context;

import com.telraren.network.noHttp.bean.BaseResponseBean;

/**
 * 响应过滤：返回 true 的响应不再交给请求的回调。status 为响应的 code。
 */
public interface FilterExecuteLinstener {

    boolean filterOperation(Context context, BaseResponseBean baseResponseBean, boolean showErrorMessage, int status);

    /**
     * 登录过期的响应返回 true。
     */
    boolean logoutOfDate(BaseResponseBean baseResponseBean, int status);
}
