/*
 * A product category, made of an id, a name and an icon URL, read by Gson with _id mapped onto id
 * and flattened into a Parcel inside a Product. The three strings are written and read in the same
 * order.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 产品分类. icon is an image URL.
 */
public class ProductCategory implements Parcelable {
    @SerializedName("_id")
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    /**
     * The only setter: ProductResult uses it to build a category that carries just the id, leaving
     * name and icon null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ProductCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
    }

    protected ProductCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<ProductCategory> CREATOR = new Parcelable.Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel source) {
            return new ProductCategory(source);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };
}
