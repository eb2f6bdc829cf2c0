/*
 * Connects clicks on five views of the add-product layout to the public methods of the same names
 * on the target activity. bind looks up each view by id in the source and attaches a
 * DebouncingOnClickListener that forwards the click to the target. findRequiredView throws when an
 * id is absent, so the layout and these ids must stay in step. No fields are assigned.
 */
package com.zennoria.repairhui.ui.manage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

/**
 * {@link AddProductActivity}事件绑定类
 */

public class AddProductActivity$$ViewBinder<T extends AddProductActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup because each listener captures the target, not the
        // view.
        View view;
        // 事件绑定。 chooseProductType
        view = finder.findRequiredView(source, R.id.ll_choose_product_type, "method 'chooseProductType'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so the target method is not re-entered by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseProductType();
            }
        });

        // 事件绑定。 chooseBuyTime
        view = finder.findRequiredView(source, R.id.ll_choose_buy_time, "method 'chooseBuyTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseBuyTime();
            }
        });

        // 事件绑定。 chooseAddress
        view = finder.findRequiredView(source, R.id.ll_address, "method 'chooseAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAddress();
            }
        });

        // 事件绑定。 doSave
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'doSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSave();
            }
        });

        // 事件绑定。 showOptional
        view = finder.findRequiredView(source, R.id.tv_optional, "method 'showOptional'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOptional();
            }
        });
    }

    /**
     * bind only sets listeners and assigns no fields, so there is nothing here to reset.
     */
    @Override
    public void unbind(T target) {

    }
}
