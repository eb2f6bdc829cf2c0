package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Second Rx error callback for submitInfo. It casts its argument to Throwable and hands it to
 * _lambda$submitInfo$38, which is separate from the $35 handler.
 */
final class NewRepairActivity$$Lambda$35 implements Action1 {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$35(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static Action1 get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$35(newRepairActivity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$35(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$submitInfo$38((Throwable) obj);
    }
}
