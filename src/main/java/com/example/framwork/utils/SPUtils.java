/*
 * Wraps one private SharedPreferences file for typed values and Gson-serialized objects. put and
 * get choose the typed accessor from the runtime type of the value or default, so a key must be
 * read with a default of the same type it was saved with.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences access. get reads by the default value's type; objects are stored as JSON.
 */
public class SPUtils {

    /**
     * Every method reads and writes this one file.
     */
    private static final String FILE_NAME = "share_data";
    private static SPUtils instance;

    protected SPUtils() {
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Saves String/Integer/Boolean/Float/Long by the value's type; other types store toString(). */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value becomes putString(key, null), which SharedPreferences treats as
            // removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, while the in-memory value is visible to get
        // immediately.
        editor.apply();
    }

    /** Reads by defaultValue's type; returns defaultValue when the key is absent. */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // If the stored value has a different type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A default of any other type reads a String; for example, a Double default of 1.5 returns
        // "1.5" when the key is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public void saveObject(Context context, String key, Object object) {
        sp(context).edit().putString(key, new Gson().toJson(object)).apply();
    }

    /** Returns null when nothing was saved. */
    public <T> T readObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // Gson builds a clazz instance from the stored JSON, so clazz must match the shape of the
        // object that was saved.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
