/*
 * Wraps the item_problem_diagnose row, exposing its tip, problem, solution and price text views
 * and the inner llContent container. Construction goes through the static inflate or bind methods
 * into the constructor. There, a single mapBindings pass fills the fields from the id table. The
 * row binds no variables, so invalidateAll, hasPendingBindings and executeBindings only raise and
 * clear a dirty flag.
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
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of item_problem_diagnose, one row of a provider's remote
 * diagnosis. No variables are bound.
 */
public class ItemProblemDiagnoseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. ll_content is mapped at slot 3 and is the one child the constructor
        // casts to LinearLayout rather than TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.tv_problem, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_solution, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
    }
    /**
     * -1 marks everything dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProblem;
    @NonNull
    public final TextView tvSolution;
    @NonNull
    public final TextView tvTip;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and keeps nothing, as the layout declares no variables.
        return true;
    }

    public ItemProblemDiagnoseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the root plus five ids; change this count, the table and the constructor's casts
        // together, or a cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker tag is cleared here, after mapping has used it.
        this.mboundView0.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        this.tvProblem = (TextView) bindings[2];
        this.tvSolution = (TextView) bindings[4];
        this.tvTip = (TextView) bindings[1];
        // Ties the binding to the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With nothing bound, resetting the flags is the entire rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProblemDiagnoseBinding)DataBindingUtil.<ItemProblemDiagnoseBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_problem_diagnose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, so bind's tag check is the only step before
        // construction.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_problem_diagnose, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProblemDiagnoseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProblemDiagnoseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws RuntimeException carrying the tag found.
        if (!"layout/item_problem_diagnose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProblemDiagnoseBinding(bindingComponent, view);
    }
}
