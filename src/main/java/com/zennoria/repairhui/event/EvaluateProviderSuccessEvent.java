/*
 * Wraps just an order id in a public field for receivers.
 */
package com.zennoria.repairhui.event;

public class EvaluateProviderSuccessEvent {
    public String orderId;
    public EvaluateProviderSuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
