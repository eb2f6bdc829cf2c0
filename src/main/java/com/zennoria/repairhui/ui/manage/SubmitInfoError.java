package com.zennoria.repairhui.ui.manage;

import rx.functions.Action1;

/**
 * Error callback for the info submission. A value that is not a Throwable throws
 * ClassCastException before _lambda$submitInfo$32 runs.
 */
final class SubmitInfoError implements Action1 {
    private final NewRepairActivity activity;

    private SubmitInfoError(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new SubmitInfoError(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new SubmitInfoError(activity);
    }

    @Override
    public void call(Object e) {
        activity._lambda$submitInfo$32((Throwable) e);
    }
}
