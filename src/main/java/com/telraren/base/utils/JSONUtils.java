/*
 * Gson-backed helpers that turn JSON text into an object of a given class and turn any object into
 * JSON text.
 */
package com.telraren.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JSONUtils {

    /**
     * One Gson instance is shared across all calls.
     */
    private static final Gson GSON = new Gson();

    /** Returns null if parsing fails. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null, so callers must check the result.
            return null;
        }
    }

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }
}
