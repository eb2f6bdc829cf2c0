package com.zennoria.repairhui.ui.manage;

import rx.functions.Action0;

/**
 * No-argument action for the final info submission. It runs _lambda$submitInfo$33 rather than the
 * $30 handler of SubmitInfoAction.
 */
final class SubmitInfoFinalAction implements Action0 {
    private final NewRepairActivity activity;

    private SubmitInfoFinalAction(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action0 get$Lambda(NewRepairActivity activity) {
        return new SubmitInfoFinalAction(activity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity activity) {
        return new SubmitInfoFinalAction(activity);
    }

    @Override
    public void call() {
        activity._lambda$submitInfo$33();
    }
}
