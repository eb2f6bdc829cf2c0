/*
 * Draws a divider under each row of a vertical RecyclerView and reserves the space for it.
 * getItemOffsets adds the drawable's intrinsic height below every row that isLastItem rejects, and
 * onDraw paints the drawable into exactly that gap, so the reserved space and the painted divider
 * always line up. Both depend on the same isLastItem test and the same intrinsic height.
 */
package jerry.framework.widget.pull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable, at its intrinsic height, between the rows of a vertical list. The last
 * row gets no divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once from the resource; its intrinsic height sets both the offset and the drawn
     * height.
     */
    private Drawable mDivider;

    public DividerItemDecoration(Context context, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The divider spans the list's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(parent, child, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child's bottom margin and its current translation are added, so the divider
            // follows a row that is moving in an item animation.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLastItem(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    private boolean isLastItem(RecyclerView parent, View child, RecyclerView.State state) {
        // The child counts as last when its adapter position reaches the final index of the
        // state's item count: with 5 items, position 4 gets no divider and positions 0 to 3 each
        // get one.
        return parent.getChildAdapterPosition(child) >= state.getItemCount() - 1;
    }
}
