/*
 * Compound view that inflates a repair-man info layout into itself and fills in the name and phone
 * of an order's repair man.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennoria.repairhui.databinding.ViewRepairmanInfoBinding;
import com.zennoria.repairhui.model.Order;

public class RepairmanInfoView extends LinearLayout {
    private ViewRepairmanInfoBinding binding;

    public RepairmanInfoView(Context context) {
        super(context);
        init(context);
    }

    public RepairmanInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RepairmanInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes this LinearLayout the direct parent of the inflated views.
        binding = ViewRepairmanInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setProvider(Order order) {
        // The order itself must not be null. When it has no repair man, both fields keep whatever
        // they showed before.
        if (order.getRepairMan() != null) {
            binding.tvRepairManName.setText("维修员：" + order.getRepairMan().getName());
            binding.tvRepairManPhone.setText("联系电话：" + order.getRepairMan().getPhone());
        }
    }
}
