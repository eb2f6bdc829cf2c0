package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action0;

/**
 * Rx no-argument action for showChooseProductTypeDialog. It runs
 * _lambda$showChooseProductTypeDialog$9 on the activity captured at creation, once per invocation.
 */
final class NewRepairActivity$$Lambda$9 implements Action0 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$9(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action0 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$9(newRepairActivity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$9(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        this.arg$1._lambda$showChooseProductTypeDialog$9();
    }
}
