/*
 * A repair engineer's name and phone, read-only once built. Both are flattened into a Parcel as
 * two strings, name first, and the Parcel constructor reads them back in the same order.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修工程师
 */
public class RepairMan implements Parcelable {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public RepairMan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
    }

    protected RepairMan(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<RepairMan> CREATOR = new Parcelable.Creator<RepairMan>() {
        @Override
        public RepairMan createFromParcel(Parcel source) {
            return new RepairMan(source);
        }

        @Override
        public RepairMan[] newArray(int size) {
            return new RepairMan[size];
        }
    };
}
