package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.OssInfo;

import rx.functions.Action1;

/**
 * Success callback for the picture upload. It delivers the Order captured at creation, together
 * with the emitted OssInfo, to _lambda$uploadPics$27.
 */
final class UploadPicsSuccess implements Action1 {
    private final NewRepairActivity activity;
    private final Order order;

    private UploadPicsSuccess(NewRepairActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    private static Action1 get$Lambda(NewRepairActivity activity, Order order) {
        return new UploadPicsSuccess(activity, order);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity, Order order) {
        return new UploadPicsSuccess(activity, order);
    }

    @Override
    public void call(Object data) {
        activity._lambda$uploadPics$27(order, (OssInfo) data);
    }
}
