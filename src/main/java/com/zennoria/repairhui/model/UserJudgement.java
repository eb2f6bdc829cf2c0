/*
 * A user's rating of a finished order: four float scores, a text comment and an optional follow-up
 * comment. Gson fills it inside RepairRecord, and Parcelable lets it travel between Android
 * components. The write and read methods keep the same field order. OrderApi.judgeProvider sends
 * the same four scores under the same key names.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserJudgement implements Parcelable{
    private float health;     //专业能力
    private float price;      //性价比
    private float attitude;   //服务态度
    private float punctual;   //准时上门
    private String content;     //评价详细信息
    private Additional additional;  //追加评论

    public Additional getAdditional() {
        return additional;
    }

    public void setAdditional(Additional additional) {
        this.additional = additional;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getAttitude() {
        return attitude;
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }

    public float getPunctual() {
        return punctual;
    }

    public void setPunctual(float punctual) {
        this.punctual = punctual;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Needed for new UserJudgement() because declaring the Parcel constructor removes the implicit
     * default one.
     */
    public UserJudgement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.health);
        dest.writeFloat(this.price);
        dest.writeFloat(this.attitude);
        dest.writeFloat(this.punctual);
        dest.writeString(this.content);
        // writeParcelable records the class name before the data so readParcelable can rebuild it;
        // a null additional is written as null and read back as null.
        dest.writeParcelable(this.additional, flags);
    }

    public static final Parcelable.Creator<UserJudgement> CREATOR = new Parcelable.Creator<UserJudgement>() {
        @Override
        public UserJudgement createFromParcel(Parcel source) {
            return new UserJudgement(source);
        }

        @Override
        public UserJudgement[] newArray(int size) {
            return new UserJudgement[size];
        }
    };

    protected UserJudgement(Parcel in) {
        this.health = in.readFloat();
        this.price = in.readFloat();
        this.attitude = in.readFloat();
        this.punctual = in.readFloat();
        this.content = in.readString();
        // Passes Additional's class loader so the recorded class can be found when reading.
        this.additional = in.readParcelable(Additional.class.getClassLoader());
    }
}
