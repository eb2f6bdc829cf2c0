package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Rx error callback for showChooseProductDialog. It casts its argument to Throwable, so it belongs
 * only in the error slot of a subscription.
 */
final class NewRepairActivity$$Lambda$8 implements Action1 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$8(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action1 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$8(newRepairActivity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$8(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$showChooseProductDialog$8((Throwable) obj);
    }
}
