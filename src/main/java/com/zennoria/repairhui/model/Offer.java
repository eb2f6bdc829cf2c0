/*
 * A provider's offer for an order, read from the server and moved between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, so
 * adding a field means changing both and keeping that order. The provider and each content item
 * flatten themselves through their own CREATORs.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 服务商报价. selected marks the offer the user chose; order is the id of the order it belongs to.
 */
public class Offer implements Parcelable {
    private ServiceProvider provider;           //服务商
    private ArrayList<OfferContent> content;    //报价内容
    private boolean selected;                   //是否已选中
    private String order;                       //订单id

    public boolean isSelected() {
        return selected;
    }

    public ServiceProvider getProvider() {
        return provider;
    }

    public ArrayList<OfferContent> getContent() {
        return content;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Offer() {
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
        dest.writeParcelable(this.provider, flags);
        dest.writeTypedList(this.content);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.order);
    }

    protected Offer(Parcel in) {
        // Reading the nested provider needs ServiceProvider's class loader to find its CREATOR; a
        // provider written as null comes back as null.
        this.provider = in.readParcelable(ServiceProvider.class.getClassLoader());
        this.content = in.createTypedArrayList(OfferContent.CREATOR);
        // selected travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        this.selected = in.readByte() != 0;
        this.order = in.readString();
    }

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
