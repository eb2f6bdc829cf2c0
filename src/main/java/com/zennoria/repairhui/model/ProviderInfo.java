/*
 * A provider's service count and introduction, read by Gson with total_count mapped onto
 * totalCount and carried inside a ServiceProvider's Parcel.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务商简介
 */
public class ProviderInfo implements Parcelable {
    @SerializedName("total_count")
    private int totalCount;         //累计服务次数
    private String description;     //服务商介绍

    public int getTotalCount() {
        return totalCount;
    }

    public String getDescription() {
        return description;
    }

    public ProviderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written and read in the same order, count first. A count missing from the answer stays
        // at the int default of 0.
        dest.writeInt(this.totalCount);
        dest.writeString(this.description);
    }

    protected ProviderInfo(Parcel in) {
        this.totalCount = in.readInt();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<ProviderInfo> CREATOR = new Parcelable.Creator<ProviderInfo>() {
        @Override
        public ProviderInfo createFromParcel(Parcel source) {
            return new ProviderInfo(source);
        }

        @Override
        public ProviderInfo[] newArray(int size) {
            return new ProviderInfo[size];
        }
    };
}
