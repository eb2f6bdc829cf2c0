/*
 * Carries the same four ratings as ProviderJudgement but no text comment. Every getter, and
 * getAvg, passes its value through StringUtil.formatScore before returning it. Setters and the
 * Parcel form keep the raw floats, so formatting happens on each read rather than when a value is
 * stored.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import jerry.framework.util.StringUtil;

public class ProviderScore implements Parcelable {

    // 健康度 :工程师在保养维护过程中达到设备健康高效状态, 健康度 指的就是设备的健康状态，
    // 衡量的参数有设备 故障率、设备完好性 、设备精密度等。可以收 集的数据有 内存情况、系统稳定性、 设备运行情况、表层清洁、硬件操作情 况等全面信息
    private float health;

    // 性价比 : 明码标 价， 费用合理
    private float price;

    // 服务态度 : 服务人员的服务态度（有没有体 会用户情绪，有没有礼貌 及细心解答用户）。
    private float attitude;

    // 准时性 : 在上门服务的时候准时上门， 不无故拖延。
    private float punctual;

    public float getHealth() {
        return StringUtil.formatScore(health);
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public float getPrice() {
        return StringUtil.formatScore(price);
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getAttitude() {
        return StringUtil.formatScore(attitude);
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }

    public float getPunctual() {
        return StringUtil.formatScore(punctual);
    }

    public void setPunctual(float punctual) {
        this.punctual = punctual;
    }

    /**
     * All scores start at 0, and getAvg counts a 0 like any other value.
     */
    public ProviderScore() {
    }

    public float getAvg() {
        // Averages the raw fields and applies formatScore once to the mean, not to each score.
        // With scores of 5, 4, 4 and 3, formatScore receives 16 / 4 = 4.0.
        return StringUtil.formatScore((health + price + attitude + punctual) / 4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the unformatted fields, so a rebuilt object formats the same raw values again
        // whenever they are read.
        dest.writeFloat(this.health);
        dest.writeFloat(this.price);
        dest.writeFloat(this.attitude);
        dest.writeFloat(this.punctual);
    }

    protected ProviderScore(Parcel in) {
        this.health = in.readFloat();
        this.price = in.readFloat();
        this.attitude = in.readFloat();
        this.punctual = in.readFloat();
    }

    public static final Parcelable.Creator<ProviderScore> CREATOR = new Parcelable.Creator<ProviderScore>() {
        @Override
        public ProviderScore createFromParcel(Parcel source) {
            return new ProviderScore(source);
        }

        @Override
        public ProviderScore[] newArray(int size) {
            return new ProviderScore[size];
        }
    };
}
