/*
 * A single public orderId field, filled in by the constructor.
 */
package com.zennoria.repairhui.event;

public class AppendEvaluateProviderSuccessEvent {
    public String orderId;
    public AppendEvaluateProviderSuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
