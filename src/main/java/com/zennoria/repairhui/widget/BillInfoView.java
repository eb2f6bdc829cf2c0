/*
 * Fills a bill summary from an Order: the payment id, a payment channel label, the formatted
 * payment time and the price converted to yuan.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennoria.repairhui.databinding.ViewBillInfoBinding;
import com.zennoria.repairhui.model.Order;

import jerry.framework.util.StringUtil;

public class BillInfoView extends LinearLayout {
    private ViewBillInfoBinding binding;

    public BillInfoView(Context context) {
        super(context);
        init(context);
    }

    public BillInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BillInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        binding = ViewBillInfoBinding.inflate(LayoutInflater.from(context),this,true);
    }

    public void setProvider(Order order){
        // Null and empty ids both become an empty string.
        binding.tvBillNo.setText(TextUtils.isEmpty(order.getPaymentId())?"":order.getPaymentId());
        // Only the exact source "ALI" gets the 支付宝 label; any other value, null included, is shown
        // as 微信.
        binding.tvPayType.setText(TextUtils.equals("ALI",order.getPaymentSource())?"支付宝":"微信");
        // The pattern gives year-month-day and then 24-hour time to the second; the price below is
        // divided by 100.0, so 12345 shows as 123.45元 and 1000 as 10.0元.
        binding.tvPayTime.setText(StringUtil.formatDate(order.getPaymentTime(),"yyyy-MM-dd HH:mm:ss"));
        // payment price is stored in cents
        binding.tvPrice.setText(order.getPaymentPrice()/100.0+"元");
    }
}
