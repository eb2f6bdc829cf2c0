/*
 * Wires the password-update screen's two buttons to their handlers. bind looks up the submit and
 * code buttons in the source view and gives each a debounced click listener, which calls doUpdate
 * or startCountdown on the target.
 */
package com.zennoria.repairhui.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_submit, "method 'doUpdate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doUpdate();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_code, "method 'startCountdown'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startCountdown();
			}
		});
	}

	/**
	 * Nothing to release, because bind keeps no view references on the target.
	 */
	@Override
	public void unbind(T target) {
	}
}
