package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Order;

import rx.functions.Action1;

/**
 * Success callback for the final submission. It keeps the Order given at creation and passes it
 * with the MessageResult to _lambda$submitInfo$34, unlike SubmitInfoSuccess, which uses $31.
 */
final class SubmitInfoFinalSuccess implements Action1 {
    private final NewRepairActivity activity;
    private final Order order;

    private SubmitInfoFinalSuccess(NewRepairActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    private static Action1 get$Lambda(NewRepairActivity activity, Order order) {
        return new SubmitInfoFinalSuccess(activity, order);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity, Order order) {
        return new SubmitInfoFinalSuccess(activity, order);
    }

    @Override
    public void call(Object o1) {
        activity._lambda$submitInfo$34(order, (MessageResult) o1);
    }
}
