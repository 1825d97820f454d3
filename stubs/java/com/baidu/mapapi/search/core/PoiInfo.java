// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search, not served): one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    private final String name, address, city, tag;
    private final LatLng location;

    public PoiInfo(String name, String address, String city, String tag, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.tag = tag;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    /** The place's kind, e.g. 美食 or 酒店. */
    public String getTag() {
        return tag;
    }

    public LatLng getLocation() {
        return location;
    }
}
