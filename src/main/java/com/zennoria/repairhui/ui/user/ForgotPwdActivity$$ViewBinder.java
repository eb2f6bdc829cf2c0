/*
 * Connects the forgot-password screen's two buttons to its methods: btn_update_pwd calls doUpdate
 * and btn_code calls sendCode, each through a DebouncingOnClickListener. findRequiredView stops
 * binding if either view is absent from the layout.
 */
package com.zennoria.repairhui.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

public class ForgotPwdActivity$$ViewBinder<T extends ForgotPwdActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_update_pwd, "method 'doUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doUpdate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_code, "method 'sendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
  }

  /**
   * Nothing to release, since no view fields are kept on the target.
   */
  @Override public void unbind(T target) {
  }
}
