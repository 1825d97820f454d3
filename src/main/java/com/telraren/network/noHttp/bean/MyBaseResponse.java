package com.telraren.network.noHttp.bean;

/**
 * API response with data: {"code":1,"msg":"","data":...}.
 */
public class MyBaseResponse<T> extends BaseResponse {
    public T data;

    public boolean isSucc() {
        return code == 1;
    }
}
