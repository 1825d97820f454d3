package com.example.framwork.bean;

import java.util.ArrayList;

/**
 * assets/city.json 里的省, 含其下的市。toString 是选择轮上显示的文字。
 */
public class LocalProvinceBean {
    public String province_name;
    public ArrayList<LocalCityBean> city_list;

    @Override
    public String toString() {
        return province_name;
    }
}
