package com.telraren.network.noHttp.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 未按回调类型解析的原始响应（给过滤器看），以及 JSON 解析工具。
 */
public class BaseResponseBean {
    private static final Gson GSON = new Gson();

    public int code;
    public String msg;
    public Object data;

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
