package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.widget.ChooseProductDialog;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Listener for the product dialog. The chosen Product is passed unchanged to _lambda$null$6. Like
 * the category listener, it keeps its activity reachable while it is referenced.
 */
final class NewRepairActivity$$Lambda$41 implements ChooseProductDialog.ChooseProductListener {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$41(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static ChooseProductDialog.ChooseProductListener get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$41(newRepairActivity);
    }

    public static ChooseProductDialog.ChooseProductListener lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$41(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onChoose(Product product) {
        this.arg$1._lambda$null$6(product);
    }
}
