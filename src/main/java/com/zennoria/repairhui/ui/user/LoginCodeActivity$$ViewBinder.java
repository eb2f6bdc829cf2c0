/*
 * Wires the three tappable views of the SMS-code login screen to the matching methods on the
 * target activity. Each view is looked up by id through the finder and given a
 * DebouncingOnClickListener, so a burst of rapid taps runs the handler only once.
 */
package com.zennoria.repairhui.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

public class LoginCodeActivity$$ViewBinder<T extends com.zennoria.repairhui.ui.user.LoginCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the layout lacks this id, and the description
    // string names the method that needed it.
    view = finder.findRequiredView(source, R.id.btn_code, "method 'sendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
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
   * Empty because bind stores no view references on the target, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
