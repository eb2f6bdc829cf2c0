package com.zennoria.repairhui.event;

/**
 * Event:选定服务商成功, holding the id of the order it concerns.
 */
public class ChooseProviderSuccessEvent {
    private String orderId;

    public ChooseProviderSuccessEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
