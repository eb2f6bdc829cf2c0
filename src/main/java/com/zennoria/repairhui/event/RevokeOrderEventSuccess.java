package com.zennoria.repairhui.event;

/**
 * Event:撤销订单成功, holding the id of the order it concerns.
 */
public class RevokeOrderEventSuccess {
    private String orderId;

    public RevokeOrderEventSuccess(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
