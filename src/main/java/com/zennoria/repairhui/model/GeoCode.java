package com.zennoria.repairhui.model;

/**
 * 地址的行政区划, sent as "geocode" when a product is created.
 */
public class GeoCode {
    private String province;
    private String city;
    private String district;

    public GeoCode(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
