// Stand-in for the Baidu map search service (not to be had here): the places PoiSearch and
// SuggestionSearch answer from, a few well-known public places in five cities, by kind.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Eighteen fixed places across five cities, each with address, city, kind and coordinates in
 * degrees. The list is unmodifiable and the class cannot be instantiated.
 */
public final class PlaceTable {
    public static final List<PoiInfo> PLACES = Collections.unmodifiableList(Arrays.asList(
            place("天安门广场", "北京市东城区东长安街", "北京市", "旅游景点", 39.9055, 116.3976),
            place("故宫博物院", "北京市东城区景山前街4号", "北京市", "旅游景点", 39.9163, 116.3972),
            place("王府井步行街", "北京市东城区王府井大街", "北京市", "购物", 39.9110, 116.4107),
            place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "交通设施", 39.9027, 116.4270),
            place("全聚德(前门店)", "北京市东城区前门大街30号", "北京市", "美食", 39.8970, 116.3980),
            place("外滩", "上海市黄浦区中山东一路", "上海市", "旅游景点", 31.2400, 121.4900),
            place("南京路步行街", "上海市黄浦区南京东路", "上海市", "购物", 31.2350, 121.4750),
            place("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "交通设施", 31.1940, 121.3200),
            place("豫园", "上海市黄浦区福佑路168号", "上海市", "旅游景点", 31.2272, 121.4921),
            place("广州塔", "广州市海珠区阅江西路222号", "广州市", "旅游景点", 23.1066, 113.3245),
            place("北京路步行街", "广州市越秀区北京路", "广州市", "购物", 23.1250, 113.2680),
            place("广州南站", "广州市番禺区石壁街道", "广州市", "交通设施", 22.9890, 113.2690),
            place("深圳湾公园", "深圳市南山区滨海大道", "深圳市", "休闲娱乐", 22.5030, 113.9450),
            place("世界之窗", "深圳市南山区深南大道9037号", "深圳市", "旅游景点", 22.5360, 113.9730),
            place("深圳北站", "深圳市龙华区致远中路28号", "深圳市", "交通设施", 22.6090, 114.0290),
            place("西湖", "杭州市西湖区龙井路1号", "杭州市", "旅游景点", 30.2430, 120.1500),
            place("河坊街", "杭州市上城区河坊街", "杭州市", "美食", 30.2440, 120.1700),
            place("杭州东站", "杭州市上城区天城路1号", "杭州市", "交通设施", 30.2910, 120.2130)));

    private PlaceTable() {
    }

    private static PoiInfo place(String name, String address, String city, String tag, double lat, double lng) {
        return new PoiInfo(name, address, city, tag, new LatLng(lat, lng));
    }
}
