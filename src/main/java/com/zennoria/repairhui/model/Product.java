/*
 * A user's product, read by Gson and passed between screens as a Parcelable. The JSON keys come
 * from the SerializedName annotations where present and from the field names elsewhere. status has
 * no getter; isRepairing is the only way callers read it. The Parcel constructor must read back
 * exactly what writeToParcel writes, in the same order, status included.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的产品. In answers category is the whole category object; requests send only its id.
 */
public class Product implements Parcelable {
    /**
     * The server's _id; ProductResult copies it across with setId.
     */
    @SerializedName("_id")
    private String id;
    private ProductCategory category;   //产品分类
    private String brand;               //品牌
    private String model;               //型号
    @SerializedName("purchase_time")
    private String buyTime;             //购买时间
    private String address;             //所在地点
    @SerializedName("detail_address")
    private String detailAddress;       //详细地址
    private String alias;               //别名
    /**
     * Status code of the product's latest order, filled from getProductsStatus; 0 when unknown.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProductCategory getCategory() {
        return category;
    }

    /**
     * ProductResult passes a category that carries only the id, so name and icon can be null on a
     * product built that way.
     */
    public void setCategory(ProductCategory category) {
        this.category = category;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 维修中: an order of this product is between pricing (1001) and awaiting payment (1004), the
     * statuses in which the order can still be revoked.
     */
    public boolean isRepairing() {
        // Both bounds are inclusive. With the codes named above, a status of 1001 or 1004 counts
        // as repairing, while 1005 does not, and neither does 0 for an unknown status.
        return status >= Order.STATUS_PRICING && status <= Order.STATUS_WAIT_PAY;
    }

    public Product() {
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
        // category is nested through its own writeToParcel; a null category is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.buyTime);
        dest.writeString(this.address);
        dest.writeString(this.detailAddress);
        dest.writeString(this.alias);
        // status is written too, so the repairing flag survives the trip to another screen.
        dest.writeInt(this.status);
    }

    protected Product(Parcel in) {
        this.id = in.readString();
        this.category = in.readParcelable(ProductCategory.class.getClassLoader());
        this.brand = in.readString();
        this.model = in.readString();
        this.buyTime = in.readString();
        this.address = in.readString();
        this.detailAddress = in.readString();
        this.alias = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
