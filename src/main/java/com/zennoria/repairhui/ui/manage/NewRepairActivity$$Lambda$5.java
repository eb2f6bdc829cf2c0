package com.zennoria.repairhui.ui.manage;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * View click listener. It forwards the clicked view unchanged to _lambda$initViews$4 on the
 * activity captured at creation, so one handler can serve several views.
 */
final class NewRepairActivity$$Lambda$5 implements View.OnClickListener {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$5(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static View.OnClickListener get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$5(newRepairActivity);
    }

    public static View.OnClickListener lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$5(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$initViews$4(view);
    }
}
