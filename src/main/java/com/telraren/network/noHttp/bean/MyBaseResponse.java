package com.telraren.network.noHttp.bean;

/**
 * 带数据的接口响应 {"code":1,"msg":"","data":...}。
 */
public class MyBaseResponse<T> extends BaseResponse {
    public T data;

    public boolean isSucc() {
        return code == 1;
    }
}
