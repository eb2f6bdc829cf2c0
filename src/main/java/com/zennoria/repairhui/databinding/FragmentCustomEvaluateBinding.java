/*
 * Wraps the inflated fragment_custom_evaluate layout and exposes typed references to its views: an
 * app bar, a collapsing toolbar, four rating bars with their grade labels, total-grade and
 * service-count labels, and a frame container. The static id table assigns each view id a slot.
 * The constructor has mapBindings fill a slot array from the view tree, then casts each slot into
 * a public field. Instances come from the inflate or bind factories, and bind first checks the
 * root's layout tag. No variable or observable field reaches the views, so the dirty flag only
 * records whether a rebind pass is still pending.
 */
package com.zennoria.repairhui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class FragmentCustomEvaluateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes in the array that mapBindings returns. Slot 0
     * is kept for the root, so ids start at 1, and the highest slot, 13, gives the array size of
     * 14 passed in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.rb_time, 3);
        sViewsWithIds.put(R.id.tv_time_grade, 4);
        sViewsWithIds.put(R.id.rb_price, 5);
        sViewsWithIds.put(R.id.tv_price_grade, 6);
        sViewsWithIds.put(R.id.rb_attitude, 7);
        sViewsWithIds.put(R.id.tv_attitude_grade, 8);
        sViewsWithIds.put(R.id.rb_clean, 9);
        sViewsWithIds.put(R.id.tv_clean_grade, 10);
        sViewsWithIds.put(R.id.tv_grade_total, 11);
        sViewsWithIds.put(R.id.tv_service_count, 12);
        sViewsWithIds.put(R.id.fl_fragment, 13);
    }
    /**
     * Starts at -1, with every bit set, so a rebind counts as pending even before invalidateAll
     * runs. invalidateAll narrows it to 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar rbAttitude;
    @NonNull
    public final RatingBar rbClean;
    @NonNull
    public final RatingBar rbPrice;
    @NonNull
    public final RatingBar rbTime;
    @NonNull
    public final TextView tvAttitudeGrade;
    @NonNull
    public final TextView tvCleanGrade;
    @NonNull
    public final TextView tvGradeTotal;
    @NonNull
    public final TextView tvPriceGrade;
    @NonNull
    public final TextView tvServiceCount;
    @NonNull
    public final TextView tvTimeGrade;

    /**
     * The constructor passes 0 observable fields to super, so no field change is ever reported as
     * needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Accepts any variable id and keeps nothing, so setting a variable never changes what the
     * views show.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public FragmentCustomEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and places each view whose id is in sViewsWithIds at its
        // slot. For example, R.id.rb_price maps to 5, so bindings[5] becomes rbPrice below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout's view with that id has a different
        // type.
        this.appBar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.flFragment = (FrameLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings puts the root at slot 0, and clearing its layout tag here means a second
        // bind() on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.rbAttitude = (RatingBar) bindings[7];
        this.rbClean = (RatingBar) bindings[9];
        this.rbPrice = (RatingBar) bindings[5];
        this.rbTime = (RatingBar) bindings[3];
        this.tvAttitudeGrade = (TextView) bindings[8];
        this.tvCleanGrade = (TextView) bindings[10];
        this.tvGradeTotal = (TextView) bindings[11];
        this.tvPriceGrade = (TextView) bindings[6];
        this.tvServiceCount = (TextView) bindings[12];
        this.tvTimeGrade = (TextView) bindings[4];
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind pass, so hasPendingBindings is
        // true right after construction.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock before requesting the rebind, so the scheduled
     * executeBindings sees the flag set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and true again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Reads and clears the flags in one locked step. With no expressions bound, clearing them is
     * the pass's only effect, and afterwards hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds the binding. With attachToRoot true the tree
     * is added to root, and a non-null root also supplies the layout params.
     */
    @NonNull
    public static FragmentCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCustomEvaluateBinding)DataBindingUtil.<FragmentCustomEvaluateBinding>inflate(inflater, com.zennoria.repairhui.R.layout.fragment_custom_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then wraps the result through bind, so the tag check
     * still applies.
     */
    @NonNull
    public static FragmentCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.fragment_custom_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCustomEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, such as a view from another layout
     * or a root already bound, whose tag was cleared. The exception message includes the tag that
     * was found.
     */
    @NonNull
    public static FragmentCustomEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_custom_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomEvaluateBinding(bindingComponent, view);
    }
}
