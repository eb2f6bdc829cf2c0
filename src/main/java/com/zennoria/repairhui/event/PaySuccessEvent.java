/*
 * One public orderId, passed in through the single constructor.
 */
package com.zennoria.repairhui.event;

public class PaySuccessEvent {
    public String orderId;
    public PaySuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
