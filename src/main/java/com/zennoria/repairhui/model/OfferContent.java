/*
 * One line of an offer, made of a problem, its solution and its price, flattened into a Parcel so
 * it can travel inside an Offer's typed list. The three fields are written and read in the same
 * order: description, solution, price.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报价内容: one diagnosed problem with its solution and price. A price of 0 means not decided yet.
 */
public class OfferContent implements Parcelable {
    private String description;     //问题简述
    private String solution;        //解决方案
    private double price;           //价格

    public String getDescription() {
        return description;
    }

    public String getSolution() {
        return solution;
    }

    public double getPrice() {
        return price;
    }

    public OfferContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.solution);
        // price is written as a full double, so a fractional amount such as 99.5 comes back
        // unchanged.
        dest.writeDouble(this.price);
    }

    protected OfferContent(Parcel in) {
        this.description = in.readString();
        this.solution = in.readString();
        this.price = in.readDouble();
    }

    public static final Parcelable.Creator<OfferContent> CREATOR = new Parcelable.Creator<OfferContent>() {
        @Override
        public OfferContent createFromParcel(Parcel source) {
            return new OfferContent(source);
        }

        @Override
        public OfferContent[] newArray(int size) {
            return new OfferContent[size];
        }
    };
}
