package com.zennoria.repairhui.ui.manage;

import rx.functions.Action1;

/**
 * Error callback for product submission. The cast expects a Throwable and fails on any other
 * value.
 */
final class SubmitProductError implements Action1 {
    private final NewRepairActivity activity;

    private SubmitProductError(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new SubmitProductError(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new SubmitProductError(activity);
    }

    @Override
    public void call(Object e) {
        activity._lambda$submitProduct$15((Throwable) e);
    }
}
