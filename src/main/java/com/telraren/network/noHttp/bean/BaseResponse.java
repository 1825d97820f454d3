package com.telraren.network.noHttp.bean;

/**
 * 接口响应：code 为 1 表示成功，msg 为提示信息。
 */
public class BaseResponse {
    public int code;
    public String msg;
}
