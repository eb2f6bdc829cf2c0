package com.zennoria.repairhui.ui.manage;

import rx.functions.Action0;

/**
 * No-argument action for the info submission. It runs _lambda$submitInfo$30, while
 * SubmitInfoFinalAction runs _lambda$submitInfo$33.
 */
final class SubmitInfoAction implements Action0 {
    private final NewRepairActivity activity;

    private SubmitInfoAction(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action0 get$Lambda(NewRepairActivity activity) {
        return new SubmitInfoAction(activity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity activity) {
        return new SubmitInfoAction(activity);
    }

    @Override
    public void call() {
        activity._lambda$submitInfo$30();
    }
}
