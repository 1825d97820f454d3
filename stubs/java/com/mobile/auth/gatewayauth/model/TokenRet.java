// Stand-in for the Aliyun number-auth SDK's TokenRet (com.mobile.auth.gatewayauth, not served): the
// result code and message, carried as JSON.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
