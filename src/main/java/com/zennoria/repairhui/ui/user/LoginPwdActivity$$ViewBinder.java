/*
 * Connects the password-login screen's views to the target. A checked-change listener on
 * cb_toggle_pwd calls togglePwd, and debounced click listeners call forgotPwd, login and goRule.
 * Every view is fetched with findRequiredView, so a missing id fails the bind.
 */
package com.zennoria.repairhui.ui.user;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

public class LoginPwdActivity$$ViewBinder<T extends com.zennoria.repairhui.ui.user.LoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_toggle_pwd, "method 'togglePwd'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.togglePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_pwd, "method 'forgotPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'goRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRule();
      }
    });
  }

  /**
   * Nothing to release, since bind assigns no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
