package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.ProductResult;

import rx.functions.Action1;

/**
 * Success callback for product submission. The value is cast to ProductResult, so any other type
 * throws ClassCastException before the handler runs.
 */
final class SubmitProductSuccess implements Action1 {
    private final NewRepairActivity activity;

    private SubmitProductSuccess(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new SubmitProductSuccess(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new SubmitProductSuccess(activity);
    }

    @Override
    public void call(Object data) {
        activity._lambda$submitProduct$14((ProductResult) data);
    }
}
