package com.zennoria.repairhui.ui.manage;

import rx.functions.Action0;

/**
 * No-argument action for submitting a product. Each call runs _lambda$submitProduct$13 on the
 * activity captured at creation.
 */
final class SubmitProductAction implements Action0 {
    private final NewRepairActivity activity;

    private SubmitProductAction(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action0 get$Lambda(NewRepairActivity activity) {
        return new SubmitProductAction(activity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity activity) {
        return new SubmitProductAction(activity);
    }

    @Override
    public void call() {
        activity._lambda$submitProduct$13();
    }
}
