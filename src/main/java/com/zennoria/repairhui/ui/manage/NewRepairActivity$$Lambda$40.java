package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.widget.ChooseProductTypeDialog;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Listener for the product category dialog. The chosen ProductCategory goes straight to
 * _lambda$null$10. The listener keeps its activity reachable for as long as the listener itself is
 * referenced.
 */
final class NewRepairActivity$$Lambda$40 implements ChooseProductTypeDialog.ChooseProductCategoryListener {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$40(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static ChooseProductTypeDialog.ChooseProductCategoryListener get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$40(newRepairActivity);
    }

    public static ChooseProductTypeDialog.ChooseProductCategoryListener lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$40(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onChoose(ProductCategory productCategory) {
        this.arg$1._lambda$null$10(productCategory);
    }
}
