/*
 * Wraps the header_custom_evaluate layout: four rating bars, each with a grade label, plus
 * total-grade and service-count labels under a LinearLayout root. These ids also appear in
 * FragmentCustomEvaluateBinding, but here they take slots 1 to 10 because there is no app bar,
 * toolbar or frame. The constructor casts each slot that mapBindings fills into a field, and bind
 * only accepts a root tagged for this layout. The dirty-flag methods manage only the
 * pending-rebind state, since no data reaches the views through the binding.
 */
package com.zennoria.repairhui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class HeaderCustomEvaluateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ten ids take slots 1 to 10, and the root takes 0, which is why the constructor asks
     * mapBindings for 11 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_time, 1);
        sViewsWithIds.put(R.id.tv_time_grade, 2);
        sViewsWithIds.put(R.id.rb_price, 3);
        sViewsWithIds.put(R.id.tv_price_grade, 4);
        sViewsWithIds.put(R.id.rb_attitude, 5);
        sViewsWithIds.put(R.id.tv_attitude_grade, 6);
        sViewsWithIds.put(R.id.rb_clean, 7);
        sViewsWithIds.put(R.id.tv_clean_grade, 8);
        sViewsWithIds.put(R.id.tv_grade_total, 9);
        sViewsWithIds.put(R.id.tv_service_count, 10);
    }
    /**
     * Begins with all bits set, so a rebind is pending from the start. invalidateAll reduces it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RatingBar rbAttitude;
    @NonNull
    public final RatingBar rbClean;
    @NonNull
    public final RatingBar rbPrice;
    @NonNull
    public final RatingBar rbTime;
    @NonNull
    private final LinearLayout mboundView0;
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
     * The constructor passes 0 to super, so there are no local observable fields, and this always
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Any id is accepted and nothing is kept, so no variable affects the header's views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public HeaderCustomEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.tv_grade_total maps to slot 9, so bindings[9] is cast to TextView and
        // stored as tvGradeTotal.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done. A repeated bind() on this view
        // then fails because getTag() returns null.
        this.mboundView0.setTag(null);
        this.rbAttitude = (RatingBar) bindings[5];
        this.rbClean = (RatingBar) bindings[7];
        this.rbPrice = (RatingBar) bindings[3];
        this.rbTime = (RatingBar) bindings[1];
        this.tvAttitudeGrade = (TextView) bindings[6];
        this.tvCleanGrade = (TextView) bindings[8];
        this.tvGradeTotal = (TextView) bindings[9];
        this.tvPriceGrade = (TextView) bindings[4];
        this.tvServiceCount = (TextView) bindings[10];
        this.tvTimeGrade = (TextView) bindings[2];
        // Associates this binding with the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the bit before requestRebind ensures the scheduled pass sees work pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock used by the writers, so it never sees a half-updated state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Atomically takes and clears the flags. With nothing bound, this only ends the pending state.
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
    public static HeaderCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When root is non-null it supplies the layout params, and attachToRoot decides whether the
     * header is also added to it.
     */
    @NonNull
    public static HeaderCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderCustomEvaluateBinding)DataBindingUtil.<HeaderCustomEvaluateBinding>inflate(inflater, com.zennoria.repairhui.R.layout.header_custom_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tree is built with a null parent and not attached, then passed to bind for the tag
     * check.
     */
    @NonNull
    public static HeaderCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.header_custom_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderCustomEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any tag other than this layout's marker, including null on a root that was already bound,
     * leads to a RuntimeException naming the tag that was found.
     */
    @NonNull
    public static HeaderCustomEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/header_custom_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderCustomEvaluateBinding(bindingComponent, view);
    }
}
