package com.telraren.network.noHttp.bean;

/**
 * API response: code 1 means success; msg is the message.
 */
public class BaseResponse {
    public int code;
    public String msg;
}
