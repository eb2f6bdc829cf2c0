package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Order;

import rx.functions.Action1;

/**
 * Success callback for the info submission. It routes the MessageResult and the Order fixed at
 * creation to _lambda$submitInfo$31, not to the $34 handler used by SubmitInfoFinalSuccess.
 */
final class SubmitInfoSuccess implements Action1 {
    private final NewRepairActivity activity;
    private final Order order;

    private SubmitInfoSuccess(NewRepairActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    private static Action1 get$Lambda(NewRepairActivity activity, Order order) {
        return new SubmitInfoSuccess(activity, order);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity, Order order) {
        return new SubmitInfoSuccess(activity, order);
    }

    @Override
    public void call(Object o1) {
        activity._lambda$submitInfo$31(order, (MessageResult) o1);
    }
}
