/*
 * Describes one replaced hardware part. Gson fills the fields from the JSON names given in
 * @SerializedName. The Parcelable methods let a part travel between Android components, including
 * inside Order's hardwareReplaces list through CREATOR. The four-argument constructor covers name,
 * model, price and guarantee; id and guaranteeUnit stay null until set or parsed.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HardwareReplace implements Parcelable {
    @SerializedName("_id")
    private String id;
    @SerializedName("guarantee_unit")
    private String guaranteeUnit;
    @SerializedName("hardware_name")
    private String hardwareName;
    @SerializedName("hardware_model")
    private String hardwareModel;
    @SerializedName("hardware_price")
    private double hardwarePrice;// 维修配件价格
    @SerializedName("hardware_guarantee")
    private int hardwareGuarantee; // 维修配件质保

    /**
     * Leaves id and guaranteeUnit null; a Parcel carries those nulls through and reads them back
     * as null.
     */
    public HardwareReplace(String hardwareName, String hardwareModel,
                           double hardwarePrice, int hardwareGuarantee) {
        this.hardwareName = hardwareName;
        this.hardwareModel = hardwareModel;
        this.hardwarePrice = hardwarePrice;
        this.hardwareGuarantee = hardwareGuarantee;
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

    public String getHardwareName() {
        return hardwareName;
    }

    public void setHardwareName(String hardwareName) {
        this.hardwareName = hardwareName;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public double getHardwarePrice() {
        return hardwarePrice;
    }

    public void setHardwarePrice(double hardwarePrice) {
        this.hardwarePrice = hardwarePrice;
    }

    public int getHardwareGuarantee() {
        return hardwareGuarantee;
    }

    public void setHardwareGuarantee(int hardwareGuarantee) {
        this.hardwareGuarantee = hardwareGuarantee;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR flag is
        // reported.
        return 0;
    }

    /**
     * The read order in the Parcel constructor must match this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.guaranteeUnit);
        dest.writeString(this.hardwareName);
        dest.writeString(this.hardwareModel);
        dest.writeDouble(this.hardwarePrice);
        dest.writeInt(this.hardwareGuarantee);
    }

    /**
     * Reads four strings, then the double, then the int. Swapping two reads would silently put
     * values into the wrong fields or misread the types.
     */
    protected HardwareReplace(Parcel in) {
        this.id = in.readString();
        this.guaranteeUnit = in.readString();
        this.hardwareName = in.readString();
        this.hardwareModel = in.readString();
        this.hardwarePrice = in.readDouble();
        this.hardwareGuarantee = in.readInt();
    }

    /**
     * Order rebuilds its hardwareReplaces list through this creator; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<HardwareReplace> CREATOR = new Parcelable.Creator<HardwareReplace>() {
        @Override
        public HardwareReplace createFromParcel(Parcel source) {
            return new HardwareReplace(source);
        }

        @Override
        public HardwareReplace[] newArray(int size) {
            return new HardwareReplace[size];
        }
    };
}
