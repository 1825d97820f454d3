/*
 * Saves a list as a Gson JSON string under one key of a named private SharedPreferences file and
 * reads it back as a List of a given element class. Writes go through one shared editor and commit
 * synchronously. Each write first clears the whole file, so only the last written key survives.
 */
package com.telraren.quanwaixingqiu.ui.message.city;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SpSaveListUtils {
    public static String SELECT_CITY = "select_city";
    public static String SELECT_CITY_TAG = "select_city_tag";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpSaveListUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 将整个集合存入，首先将集合转成json字符串存储
     */
    public <T> void setDataList(String tag, List<T> datalist) {
        // A null or empty list writes nothing, so the value stored before stays readable.
        if (null == datalist || datalist.size() <= 0) {
            return;
        }
        //转成json字符串
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);

        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();
    }

    public <T> List<T> getDataList(String tag, Class<T> type) {
        List<T> datalist = new ArrayList<T>();
        String strJson = preferences.getString(tag, null);
        // A missing key, or the empty string that clearList writes, yields a fresh empty list.
        if (null == strJson || strJson.isEmpty()) {
            return datalist;
        }

        Gson gson = new Gson();
        // TypeToken.getParameterized builds List<type>, so Gson returns elements of the given
        // class.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
        return datalist;
    }

    public void clearList(String tag) {
        editor.clear();
        editor.putString(tag, "");
        editor.commit();
    }
}
