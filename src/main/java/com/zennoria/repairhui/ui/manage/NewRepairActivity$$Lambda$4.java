package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.widget.RecordButton;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Record button listener that implements only onSuccess. It passes the recorded duration unchanged
 * to _lambda$initViews$3 on the activity captured at creation.
 */
final class NewRepairActivity$$Lambda$4 implements RecordButton.OnRecordListener {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$4(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static RecordButton.OnRecordListener get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$4(newRepairActivity);
    }

    public static RecordButton.OnRecordListener lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$4(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onSuccess(long duration) {
        this.arg$1._lambda$initViews$3(duration);
    }
}
