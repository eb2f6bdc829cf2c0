package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

/**
 * Rx value callback for showChooseProductDialog. It casts the emitted value to a raw List, so
 * element types are not checked here.
 */
final class NewRepairActivity$$Lambda$7 implements Action1 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$7(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action1 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$7(newRepairActivity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$7(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$showChooseProductDialog$7((List) obj);
    }
}
