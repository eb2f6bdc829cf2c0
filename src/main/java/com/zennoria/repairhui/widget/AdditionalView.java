/*
 * Shows the additional comment from an order's user judgement in an inflated layout, and shows a
 * fixed placeholder text when that comment is empty.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennoria.repairhui.databinding.ViewAdditionalBinding;
import com.zennoria.repairhui.model.Order;

public class AdditionalView extends LinearLayout {
    private ViewAdditionalBinding binding;

    public AdditionalView(Context context) {
        super(context);
        init(context);
    }

    public AdditionalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdditionalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with attachToRoot true adds the layout as this view's child, so the binding's
        // views are live as soon as any constructor returns.
        binding = ViewAdditionalBinding.inflate(LayoutInflater.from(context),this,true);
    }

    public void setProvider(Order order){
        // Null and empty content both show the placeholder; the order, its judgement and its
        // additional must all be non-null.
        binding.tvDesc.setText(TextUtils.isEmpty(order.getUserJudgement().getAdditional().getContent())?"暂无评论":order.getUserJudgement().getAdditional().getContent());
    }
}
