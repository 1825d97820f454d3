package com.telraren.quanwaixingqiu.pop.bean;

/**
 * One row of the publish location picker: a place name, its address and coordinates, and
 * whether the row is the chosen one.
 */
public class LocationPopuBean {
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
