package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action0;

/**
 * Rx no-argument action for showChooseProductDialog. It runs _lambda$showChooseProductDialog$5 on
 * the captured activity each time the stream invokes it.
 */
final class NewRepairActivity$$Lambda$6 implements Action0 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$6(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action0 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$6(newRepairActivity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$6(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        this.arg$1._lambda$showChooseProductDialog$5();
    }
}
