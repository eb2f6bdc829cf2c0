/*
 * Wires click handlers onto a MineFragment's views: bind looks up each required view in source by
 * resource id and attaches a DebouncingOnClickListener that forwards the click to a method on
 * target. Seven of the ids share goOrderCenter and pass along the clicked view, so the fragment
 * can tell them apart by id. The other bindings call methods that take no arguments. No view
 * references are stored on target, which is why unbind has nothing to release.
 */
package com.zennoria.repairhui.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener captures only the final target and
    // never this variable.
    View view;
    // The view is required, so if source lacks this id the lookup reports it using the description
    // string, which names the handler method.
    view = finder.findRequiredView(source, 2131230874, "method 'goNotifyCenter'");
    // Debouncing drops a second click that arrives before the listener re-enables, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNotifyCenter();
      }
    });
    // This and the next six bindings hand the clicked view p0 to goOrderCenter, whose switch on
    // its id picks the order filter.
    view = finder.findRequiredView(source, 2131230920, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230919, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230911, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230914, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230990, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230905, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230909, "method 'goOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderCenter(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230917, "method 'updatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd();
      }
    });
    view = finder.findRequiredView(source, 2131230894, "method 'goAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAbout();
      }
    });
    // This only reaches logout, which asks for confirmation first; nothing is cleared on the click
    // itself.
    view = finder.findRequiredView(source, 2131230769, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Nothing to undo, because bind keeps no fields on target.
   */
  @Override
  public void unbind(T target) {
  }
}
