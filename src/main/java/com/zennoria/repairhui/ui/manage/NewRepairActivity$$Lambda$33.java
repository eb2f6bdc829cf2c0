package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action0;

/**
 * Rx no-argument action for submitInfo. It holds only the activity, so each call runs
 * _lambda$submitInfo$36 on the instance captured at creation.
 */
final class NewRepairActivity$$Lambda$33 implements Action0 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$33(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action0 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$33(newRepairActivity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$33(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        this.arg$1._lambda$submitInfo$36();
    }
}
