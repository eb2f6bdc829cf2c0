package com.zennoria.repairhui.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ProgressBar;

/**
 * 报修资料中的一张图片或一段视频. type 0 is a picture, 1 the "add" placeholder, 2 a video, whose uri
 * is its screenshot and videoPath the video itself. progress belongs to the picture upload,
 * videoProgress to the video upload.
 */
public class ImageModel implements Parcelable {
    private Uri uri;
    private String videoPath;
    private int type;
    private boolean uploaded;
    private int progress;
    private int videoProgress;

    /**
     * The ring of the list cell this model was last bound to; upload callbacks update it. Not
     * parcelled.
     */
    public ProgressBar circleProgressBar;

    public ImageModel() {
    }

    public ImageModel(int type) {
        this.type = type;
    }

    public ImageModel(Uri uri) {
        this.uri = uri;
    }

    public ImageModel(Uri uri, String videoPath, int type) {
        this.uri = uri;
        this.videoPath = videoPath;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        this.videoProgress = videoProgress;
    }

    public void setSuccess() {
        this.uploaded = true;
    }

    public void setFail() {
        this.uploaded = false;
    }

    /**
     * True once the upload reported success, or when the files are already on the server (the
     * media of an order being modified, whose uri and videoPath are http links).
     */
    public boolean isUploaded() {
        if (uploaded) {
            return true;
        }
        return uri != null && isRemote(uri.toString())
                && (TextUtils.isEmpty(videoPath) || isRemote(videoPath));
    }

    private static boolean isRemote(String path) {
        return path.startsWith("http");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * circleProgressBar is a view and is left out. The Parcel constructor reads the rest back in
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.videoPath);
        dest.writeInt(this.type);
        dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
        dest.writeInt(this.videoProgress);
    }

    protected ImageModel(Parcel in) {
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.videoPath = in.readString();
        this.type = in.readInt();
        this.uploaded = in.readByte() != 0;
        this.progress = in.readInt();
        this.videoProgress = in.readInt();
    }

    public static final Parcelable.Creator<ImageModel> CREATOR = new Parcelable.Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel source) {
            return new ImageModel(source);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
