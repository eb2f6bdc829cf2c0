/*
 * Carries an unread count as a public int; no range is checked.
 */
package com.zennoria.repairhui.event;

public class RefreshNotifyCount {
    public int unReadCount;
    public RefreshNotifyCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
