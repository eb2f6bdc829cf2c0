/*
 * Binds the submit button of EvaluateServiceProviderActivity to its evaluate method through a
 * debouncing click listener, which ignores rapid repeated clicks. unbind has nothing to release
 * because no view fields are held.
 */
package com.zennoria.repairhui.ui.manage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

public class EvaluateServiceProviderActivity$$ViewBinder<T extends EvaluateServiceProviderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'evaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.evaluate();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
