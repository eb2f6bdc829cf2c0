/*
 * Wires click handling for ProductDetailActivity, with no field binding. bind looks up six views
 * in the inflated layout by id and gives each a debouncing click listener that calls one public
 * method on the activity. Each listener keeps the target passed in, so the taps reach the activity
 * instance that was bound.
 */
package com.zennoria.repairhui.ui.manage;

import android.view.View;

import butterknife.ButterKnife;

import com.zennoria.repairhui.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if an id is absent from the layout, so each of these ids
   * must exist in the layout of the target. The string names the method for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_choose_buy_time, "method 'chooseBuyTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBuyTime();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_address, "method 'chooseAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_category, "method 'chooseProductType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProductType();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'repair'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancelRepair'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRepair();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_record, "method 'jumpToDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToDetail();
      }
    });
  }

  /**
   * Nothing to clear here: no view fields were assigned in bind, and the listeners stay on the
   * views.
   */
  @Override public void unbind(T target) {
  }
}
