package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Rx error callback for submitInfo. It casts its argument to Throwable, so wiring it to a value
 * stream fails with ClassCastException.
 */
final class NewRepairActivity$$Lambda$32 implements Action1 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$32(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action1 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$32(newRepairActivity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$32(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$submitInfo$35((Throwable) obj);
    }
}
