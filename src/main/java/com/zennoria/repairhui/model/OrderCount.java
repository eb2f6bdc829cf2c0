/*
 * Holds how many orders sit in each status, parsed by Gson from a JSON object whose keys are the
 * status codes "1000" to "1008". The keys equal Order's STATUS_ values: for example, "1004" feeds
 * waitPay and matches STATUS_WAIT_PAY. A key missing from the JSON leaves its count at 0.
 */
package com.zennoria.repairhui.model;

import com.google.gson.annotations.SerializedName;

/**
 * 订单数量信息
 */
public class OrderCount {
    @SerializedName("1000")
    private int normal;// 普通订单
    @SerializedName("1001")
    private int pricing;// 报价
    @SerializedName("1002")
    private int waitDispatch;// 待派单
    @SerializedName("1003")
    private int repairing;// 维修中
    @SerializedName("1004")
    private int waitPay;// 待支付
    @SerializedName("1005")
    private int waitEvaluate;// 待评价
    /**
     * Key 1006 maps to completed, matching Order.STATUS_COMPLETED.
     */
    @SerializedName("1006")
    private int completed;
    @SerializedName("1007")
    private int closed;// 超时已关闭
    @SerializedName("1008")
    private int canceled;// 取消

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getPricing() {
        return pricing;
    }

    public void setPricing(int pricing) {
        this.pricing = pricing;
    }

    public int getWaitDispatch() {
        return waitDispatch;
    }

    public void setWaitDispatch(int waitDispatch) {
        this.waitDispatch = waitDispatch;
    }

    public int getRepairing() {
        return repairing;
    }

    public void setRepairing(int repairing) {
        this.repairing = repairing;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

    public int getWaitEvaluate() {
        return waitEvaluate;
    }

    public void setWaitEvaluate(int waitEvaluate) {
        this.waitEvaluate = waitEvaluate;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getCanceled() {
        return canceled;
    }

    public void setCanceled(int canceled) {
        this.canceled = canceled;
    }
}
