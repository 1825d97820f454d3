package com.telraren.network.noHttp.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The raw response not parsed into the callback's type (for the filter), plus JSON parsing helpers.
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
