package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.OssInfo;

import rx.functions.Action1;

/**
 * Success callback for the voice upload. The Order is fixed at creation, so the handler receives
 * that reference even if the activity later points at another order.
 */
final class UploadVoiceSuccess implements Action1 {
    private final NewRepairActivity activity;
    private final Order order;

    private UploadVoiceSuccess(NewRepairActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    private static Action1 get$Lambda(NewRepairActivity activity, Order order) {
        return new UploadVoiceSuccess(activity, order);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity, Order order) {
        return new UploadVoiceSuccess(activity, order);
    }

    @Override
    public void call(Object o) {
        activity._lambda$uploadVoice$19(order, (OssInfo) o);
    }
}
