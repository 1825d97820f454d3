package com.example.framwork.bean;

import java.util.ArrayList;

/**
 * assets/city.json 里的市, 含其下的区县。toString 是选择轮上显示的文字。
 */
public class LocalCityBean {
    public String city_name;
    public ArrayList<Object> district_list;

    @Override
    public String toString() {
        return city_name;
    }
}
