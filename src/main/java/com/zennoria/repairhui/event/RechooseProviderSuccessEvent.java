/*
 * Empty payload: the explicit no-argument constructor is the whole body.
 */
package com.zennoria.repairhui.event;

/**
 * Event:重选维修商成功
 */

public class RechooseProviderSuccessEvent {
    public RechooseProviderSuccessEvent() {
    }
}
