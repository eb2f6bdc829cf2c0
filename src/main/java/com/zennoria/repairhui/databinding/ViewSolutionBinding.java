/*
 * Finds the solution, price and punctual TextViews of view_solution and keeps them as fields for
 * one solution row. All inflate and bind paths reach the constructor. The constructor places each
 * view by its slot in the index table and then queues a binding pass that only resets the dirty
 * flag.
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
 * Holds direct references to the views of view_solution, one solution row of
 * ChoosedProviderSolutionView. No variables are bound.
 */
public class ViewSolutionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives each view that has an id its slot in the mapped array. With the root in slot 0,
        // mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.tv_solution, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.tv_punctual, 3);
    }
    /**
     * All bits are set until invalidateAll in the constructor sets it to 0x1. A value of 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPunctual;
    @NonNull
    public final TextView tvSolution;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is tracked, so this never triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled but keeps nothing, so a set variable does not reach the
        // views.
        return true;
    }

    public ViewSolutionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root. A second static bind on this view is therefore
        // rejected by the tag check.
        this.mboundView0.setTag(null);
        // Fields take their views by slot number, not by declaration order. For example,
        // tvSolution is slot 1 even though it is assigned last.
        this.tvPrice = (TextView) bindings[2];
        this.tvPunctual = (TextView) bindings[3];
        this.tvSolution = (TextView) bindings[1];
        setRootTag(root);
        // Queues one pass of executeBindings, which just clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            // Takes and zeroes the flag in one locked step, so a concurrent invalidateAll is not
            // overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout against the parent and create the binding for
        // the root it finds.
        return (ViewSolutionBinding)DataBindingUtil.<ViewSolutionBinding>inflate(inflater, com.zennoria.repairhui.R.layout.view_solution, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSolutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the XML layout params of the root are not applied until it
        // is attached. The view is then checked by bind.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.view_solution, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSolutionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSolutionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from view_solution and not yet bound carries this tag. Any other
        // view throws, and the message shows its tag.
        if (!"layout/view_solution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSolutionBinding(bindingComponent, view);
    }
}
