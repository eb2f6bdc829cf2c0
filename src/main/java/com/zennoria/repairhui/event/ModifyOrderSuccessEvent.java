/*
 * Bundles the affected order's id as its only, public field.
 */
package com.zennoria.repairhui.event;

public class ModifyOrderSuccessEvent {
    public String orderId;
    public ModifyOrderSuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
