/*
 * One service item of a repair order, with its name, price and guarantee, read from JSON by Gson
 * and also Parcelable so it can go into an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order and with the same types, because a
 * Parcel stores no field names. Adding a field means adding it to both at the same position.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceContent implements Parcelable {
    @SerializedName("_id")
    private String id;          //service content id

    @SerializedName("guarantee_unit")
    private String guaranteeUnit;

    @SerializedName("service_name")
    private String serviceName;     //服务名称
    
    @SerializedName("service_price")
    private double servicePrice;    //服务价格
    
    @SerializedName("service_guarantee")
    private int serviceGuarantee;   //服务质保时间


    /**
     * Sets only the three display fields; id and guaranteeUnit stay null until their setters are
     * called, and they are written to a Parcel as null.
     */
    public ServiceContent(String serviceName, double servicePrice, int serviceGuarantee) {
        this.serviceName = serviceName;
        this.servicePrice = servicePrice;
        this.serviceGuarantee = serviceGuarantee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuaranteeUnit() {
        return guaranteeUnit;
    }

    public void setGuaranteeUnit(String guaranteeUnit) {
        this.guaranteeUnit = guaranteeUnit;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getServiceGuarantee() {
        return serviceGuarantee;
    }

    public void setServiceGuarantee(int serviceGuarantee) {
        this.serviceGuarantee = serviceGuarantee;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.guaranteeUnit);
        dest.writeString(this.serviceName);
        dest.writeDouble(this.servicePrice);
        dest.writeInt(this.serviceGuarantee);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<ServiceContent> CREATOR = new Parcelable.Creator<ServiceContent>() {
        @Override
        public ServiceContent createFromParcel(Parcel source) {
            return new ServiceContent(source);
        }

        @Override
        public ServiceContent[] newArray(int size) {
            return new ServiceContent[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote: id, guaranteeUnit, serviceName, servicePrice,
     * serviceGuarantee.
     */
    protected ServiceContent(Parcel in) {
        this.id = in.readString();
        this.guaranteeUnit = in.readString();
        this.serviceName = in.readString();
        this.servicePrice = in.readDouble();
        this.serviceGuarantee = in.readInt();
    }
}
