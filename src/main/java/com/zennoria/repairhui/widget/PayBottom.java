/*
 * Shows a bottom-sheet dialog for choosing between two payment options and confirming an amount.
 * init inflates the layout and makes the rbWx and rbZfb buttons mutually exclusive. It also routes
 * taps on their rows to the buttons and wires cancel and pay, before setting the content view.
 * show then forces the sheet fully open. The pay tap reports the choice through OnPayListener and
 * always dismisses the dialog, even with no listener set.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.BottomPayBinding;

public class PayBottom extends BottomSheetDialog {
    private BottomPayBinding binding;
    private OnPayListener listener;

    public PayBottom(@NonNull Context context) {
        super(context);
        init(context);
    }


    public PayBottom(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init(context);
    }

    protected PayBottom(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        binding = BottomPayBinding.inflate(LayoutInflater.from(context));
        // Each listener only clears the other button when its own button becomes checked, so
        // unchecking never cascades and at most one stays selected.
        binding.rbWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.rbZfb.setChecked(false);
            }
        });

        binding.rbZfb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.rbWx.setChecked(false);
            }
        });

        // performClick toggles the radio button as a direct tap would, which in turn fires the
        // exclusivity listener above.
        binding.llAlipay.setOnClickListener(v -> binding.rbZfb.performClick());

        binding.llWechat.setOnClickListener(v -> binding.rbWx.performClick());

        binding.tvCancel.setOnClickListener(v -> dismiss());

        binding.tvPay.setOnClickListener(v -> {
            if (listener != null) {
                // Anything other than rbWx checked, including neither button checked, is reported
                // as the Alipay choice.
                if (binding.rbWx.isChecked()) {
                    listener.onPayWechat();
                } else {
                    listener.onPayAlipay();
                }
            }
            dismiss();
        });

        setContentView(binding.getRoot());
    }

    @Override
    public void show() {
        super.show();
        View view = findViewById(R.id.design_bottom_sheet);
        // Posted so the state is applied after the sheet has been laid out; design_bottom_sheet is
        // the container view that BottomSheetDialog wraps the content in.
        view.post(() -> BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED));
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void setMoney(double money) {
        // Plain double concatenation: 12.5 shows as 12.5元 and 10 shows as 10.0元.
        binding.tvMoney.setText(money + "元");
    }

    public interface OnPayListener {
        void onPayAlipay();

        void onPayWechat();
    }

}
