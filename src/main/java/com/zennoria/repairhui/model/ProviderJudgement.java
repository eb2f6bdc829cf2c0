/*
 * Holds four float ratings plus a text comment, and getAvgScore combines the four ratings. It is
 * Parcelable, writing the four scores and then the content string, and Order keeps one as
 * providerJudgement. Getters return the stored values as they are, with no formatting step.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderJudgement implements Parcelable {
    // 健康度 :工程师在保养维护过程中达到设备健康高效状态, 健康度 指的就是设备的健康状态，
    // 衡量的参数有设备 故障率、设备完好性 、设备精密度等。可以收 集的数据有 内存情况、系统稳定性、 设备运行情况、表层清洁、硬件操作情 况等全面信息
    private float health;

    // 性价比 : 明码标 价， 费用合理
    private float price;

    // 服务态度 : 服务人员的服务态度（有没有体 会用户情绪，有没有礼貌 及细心解答用户）。
    private float attitude;

    // 准时性 : 在上门服务的时候准时上门， 不无故拖延。
    private float punctual;

    // 文字评价
    private String content;

    /**
     * 四项评分的平均值
     */
    public float getAvgScore() {
        // Divides the plain sum by 4 with no weighting, and unset scores count as 0. Ratings of 5,
        // 4, 4 and 3 give 16 / 4 = 4.0, while setting only health = 5 gives 1.25.
        return (health + price + attitude + punctual) / 4;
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
     * Leaves all four scores at 0 and content null until set.
     */
    public ProviderJudgement() {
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
    }

    /**
     * Reads four floats then one string, exactly as writeToParcel produces them. The floats must
     * stay in health, price, attitude, punctual order, or scores would swap silently.
     */
    protected ProviderJudgement(Parcel in) {
        this.health = in.readFloat();
        this.price = in.readFloat();
        this.attitude = in.readFloat();
        this.punctual = in.readFloat();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ProviderJudgement> CREATOR = new
            Parcelable.Creator<ProviderJudgement>() {
        @Override
        public ProviderJudgement createFromParcel(Parcel source) {
            return new ProviderJudgement(source);
        }

        @Override
        public ProviderJudgement[] newArray(int size) {
            return new ProviderJudgement[size];
        }
    };
}
