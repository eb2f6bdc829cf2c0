/*
 * A searched place held in plain getters and setters: its coordinates, a place name, a detail
 * address, and its province, city and district. It moves by Java serialization rather than Parcel,
 * so there is no field order to keep in step.
 */
package com.zennoria.repairhui.model;

import java.io.Serializable;

/**
 * 搜索到的地点. Passed between screens as a Serializable extra under "poi" and cached as JSON.
 * A latitude or longitude of 0 means no position.
 */
public class Poi implements Serializable {
    /**
     * With no serialVersionUID declared, Java derives one from the class's fields, so adding,
     * removing or renaming a field makes earlier serialized Poi objects unreadable.
     */
    private double latitude;    //纬度
    private double longitude;   //经度
    private String address;     //地点名称
    private String addressExtra;    //详细地址
    private String province;
    private String city;
    private String district;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressExtra() {
        return addressExtra;
    }

    public void setAddressExtra(String addressExtra) {
        this.addressExtra = addressExtra;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
