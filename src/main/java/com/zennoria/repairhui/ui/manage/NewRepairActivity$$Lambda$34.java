package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.Order;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Rx value callback for submitInfo. The order captured at creation is passed first and the emitted
 * value, cast to Order, second. Keep that argument order when editing.
 */
final class NewRepairActivity$$Lambda$34 implements Action1 {
    private final NewRepairActivity arg$1;
    private final Order arg$2;

    private NewRepairActivity$$Lambda$34(NewRepairActivity pnewRepairActivity, Order order) {
        this.arg$1 = pnewRepairActivity;
        this.arg$2 = order;
    }

    private static Action1 get$Lambda(NewRepairActivity newRepairActivity, Order order) {
        return new NewRepairActivity$$Lambda$34(newRepairActivity, order);
    }

    public static Action1 lambdaFactory$(NewRepairActivity newRepairActivity, Order order) {
        return new NewRepairActivity$$Lambda$34(newRepairActivity, order);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.arg$1._lambda$submitInfo$37(this.arg$2, (Order) obj);
    }
}
