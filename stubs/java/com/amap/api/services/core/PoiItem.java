// Stand-in for AMap's search SDK (com.amap.api:search, which needs AMap's server): a place of the
// POI data file: name (title), street address (snippet), point, province, city with its code, and
// district (ad name).
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint latLonPoint;
    private final String snippet;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String adName;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
