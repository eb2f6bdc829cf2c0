/*
 * Has no fields or methods; receivers can tell it apart only by type.
 */
package com.zennoria.repairhui.event;

public class NewRepairSuccessEvent {
}
