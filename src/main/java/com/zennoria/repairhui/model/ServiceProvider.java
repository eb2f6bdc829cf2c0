/*
 * A service provider with an optional score and introduction, read by Gson and passed between
 * screens as a Parcelable. The five strings go first and the two nested Parcelables last, and the
 * Parcel constructor must follow the same order. ProviderScore and ProviderInfo handle their own
 * layout through their CREATORs.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务商. photo is an image URL; score and info may be absent.
 */
public class ServiceProvider implements Parcelable {
    @SerializedName("_id")
    private String id;
    private String name;
    private String address;
    private String phone;
    private String photo;
    private ProviderScore score;    //评分
    private ProviderInfo info;      //简介

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public ProviderScore getScore() {
        return score;
    }

    public ProviderInfo getInfo() {
        return info;
    }

    public ServiceProvider() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.photo);
        // writeParcelable writes a null marker when score or info is absent, and readParcelable
        // then returns null, so an absent value stays null after the trip.
        dest.writeParcelable(this.score, flags);
        dest.writeParcelable(this.info, flags);
    }

    protected ServiceProvider(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.photo = in.readString();
        // Each nested type needs its own class loader to locate its CREATOR.
        this.score = in.readParcelable(ProviderScore.class.getClassLoader());
        this.info = in.readParcelable(ProviderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ServiceProvider> CREATOR = new Parcelable.Creator<ServiceProvider>() {
        @Override
        public ServiceProvider createFromParcel(Parcel source) {
            return new ServiceProvider(source);
        }

        @Override
        public ServiceProvider[] newArray(int size) {
            return new ServiceProvider[size];
        }
    };
}
