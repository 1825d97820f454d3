package com.example.framwork.bean;

import java.util.ArrayList;

/**
 * A province in assets/city.json with its cities. toString is the text shown on the picker wheel.
 */
public class LocalProvinceBean {
    public String province_name;
    public ArrayList<LocalCityBean> city_list;

    @Override
    public String toString() {
        return province_name;
    }
}
