/*
 * An appointment window of two date strings, begin and end, kept as the server sends them. It is
 * flattened into a Parcel begin first, and the Parcel constructor reads the two back in the same
 * order.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约服务时间. begin and end are server date strings (StringUtil.toDate / getRealDate).
 */
public class ServiceTime implements Parcelable {
    /**
     * Kept as a raw string; turning it into a date is left to the string helpers named above.
     */
    private String begin;   //开始时间
    private String end;     //结束时间

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public ServiceTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.begin);
        dest.writeString(this.end);
    }

    protected ServiceTime(Parcel in) {
        this.begin = in.readString();
        this.end = in.readString();
    }

    public static final Parcelable.Creator<ServiceTime> CREATOR = new Parcelable.Creator<ServiceTime>() {
        @Override
        public ServiceTime createFromParcel(Parcel source) {
            return new ServiceTime(source);
        }

        @Override
        public ServiceTime[] newArray(int size) {
            return new ServiceTime[size];
        }
    };
}
