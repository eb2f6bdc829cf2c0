package com.zennoria.repairhui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical LinearLayoutManager that measures every item, so a RecyclerView inside a ScrollView
 * is as tall as all its rows and shows each of them instead of only the first screen.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // onMeasure below takes over from the RecyclerView's own measuring.
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int width = 0;
        int height = 0;
        // Each row is measured at the list's width and its own height, then handed back to the
        // recycler so the layout pass reuses it.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    lp.topMargin + lp.bottomMargin, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height += view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            recycler.recycleView(view);
        }
        // An exact size from the parent wins; otherwise the sum of the rows plus padding, capped
        // by an AT_MOST bound.
        setMeasuredDimension(View.resolveSize(width + horizontalPadding, widthSpec),
                View.resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }
}
