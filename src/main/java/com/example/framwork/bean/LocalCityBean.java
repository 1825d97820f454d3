package com.example.framwork.bean;

import java.util.ArrayList;

/**
 * A city in assets/city.json with its districts. toString is the text shown on the picker wheel.
 */
public class LocalCityBean {
    public String city_name;
    public ArrayList<Object> district_list;

    @Override
    public String toString() {
        return city_name;
    }
}
