/*
 * Binds the views of a SelectPhotoBottom layout into the target's fields and sends clicks on its
 * four option views to the target's single onClick. ButterKnife.bind calls bind with the inflated
 * root as source, and unbind later clears the view fields.
 */
package com.zennoria.repairhui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

public class SelectPhotoBottom$$ViewBinder<T extends com.zennoria.repairhui.widget.SelectPhotoBottom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id. The same view is
    // then cast into the field and given a click listener.
    view = finder.findRequiredView(source, R.id.tv_pick, "field 'tvPick' and method 'onClick'");
    target.tvPick = finder.castView(view, R.id.tv_pick, "field 'tvPick'");
    // Each listener hands the clicked view to target.onClick, which switches on the view id to
    // tell the options apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_take, "field 'tvTake' and method 'onClick'");
    target.tvTake = finder.castView(view, R.id.tv_take, "field 'tvTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vPick is looked up and stored but gets no click listener.
    target.vPick = finder.findRequiredView(source, R.id.v_pick, "field 'vPick'");
    view = finder.findRequiredView(source, R.id.tv_take_video, "field 'tvTakeVideo' and method 'onClick'");
    target.tvTakeVideo = finder.castView(view, R.id.tv_take_video, "field 'tvTakeVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.tvPick = null;
    target.tvTake = null;
    target.vPick = null;
    target.tvTakeVideo = null;
  }
}
