package com.zennoria.repairhui.model;

/**
 * 地址坐标, sent as "location". coordinates holds longitude first, then latitude.
 */
public class ProviderLocation {
    private double[] coordinates;

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }
}
