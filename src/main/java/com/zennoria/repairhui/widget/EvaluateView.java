/*
 * Shows the provider's average score and comment text from an Order. When the order has no
 * provider judgement, setProvider leaves both views as they are; an empty comment is shown as
 * placeholder text instead.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennoria.repairhui.databinding.ViewEvaluateBinding;
import com.zennoria.repairhui.model.Order;

public class EvaluateView extends LinearLayout {
    private ViewEvaluateBinding binding;

    public EvaluateView(Context context) {
        super(context);
        init(context);
    }

    public EvaluateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EvaluateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ViewEvaluateBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setProvider(Order order) {
        // The judgement is fetched anew for each field; all fields are read only after the null
        // check.
        if (order.getProviderJudgement() != null) {
            binding.ratingBar.setRating(order.getProviderJudgement().getAvgScore());
            binding.tvDesc.setText(TextUtils.isEmpty(order.getProviderJudgement().getContent()) ? "暂无评论" : order.getProviderJudgement().getContent());
        }
    }
}
