/*
 * A parcelable holder for the text of one follow-up comment, read through getContent.
 * writeToParcel and the Parcel constructor must handle the single string in the same order.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 追加评论
 */
public class Additional implements Parcelable {
    private String content;

    public String getContent() {
        return content;
    }

    public Additional() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    protected Additional(Parcel in) {
        this.content = in.readString();
    }

    /**
     * Parcel uses this to rebuild an Additional through the Parcel constructor, or to allocate a
     * typed array.
     */
    public static final Parcelable.Creator<Additional> CREATOR = new Parcelable.Creator<Additional>() {
        @Override
        public Additional createFromParcel(Parcel source) {
            return new Additional(source);
        }

        @Override
        public Additional[] newArray(int size) {
            return new Additional[size];
        }
    };
}
