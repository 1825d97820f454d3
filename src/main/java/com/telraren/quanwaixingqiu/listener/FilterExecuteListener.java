/*
 * Network-layer filter hook whose two checks both return false, so no response is filtered out and
 * no status counts as an expired login here.
 */
package com.telraren.quanwaixingqiu.listener;

import android.content.Context;

import com.telraren.network.noHttp.FilterExecuteLinstener;
import com.telraren.network.noHttp.bean.BaseResponseBean;

/**
 * 网络请求过滤，不执行对应的方法
 */
public class FilterExecuteListener implements FilterExecuteLinstener {


    @Override
    public boolean filterOperation(Context context, BaseResponseBean baseResponseBean, boolean showErrorMessage, int status) {
        return false;
    }

    @Override
    public boolean logoutOfDate(BaseResponseBean baseResponseBean, int status) {
        return false;
    }

}
