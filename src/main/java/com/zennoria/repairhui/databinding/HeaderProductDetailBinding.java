/*
 * Wraps an inflated header_product_detail tree so callers reach its root through one object. Every
 * inflate overload resolves to DataBindingUtil.inflate or to bind, and bind first checks the
 * root's layout marker tag. The constructor maps only the root, clears that tag, attaches the
 * binding to the view and calls invalidateAll to mark a pass as pending. The dirty flag is shared
 * by invalidateAll, hasPendingBindings and executeBindings, and all three access it under the
 * instance lock.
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

import com.zennoria.repairhui.R;

/**
 * Binding for header_product_detail. The layout has no views with ids, so only the root is held.
 * The layout declares no variables, so a binding pass only clears the dirty flag.
 */
public class HeaderProductDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit starts set, so the binding reports pending work before the constructor narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The super call declares no observed fields, so no change notification can arrive. False
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Any id is accepted and its value discarded, as there is nowhere to store it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public HeaderProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds only the root at index 0. sViewsWithIds is null, so no child view is
        // mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the marker tag gone, bind on this root afterwards fails its check rather than
        // making a duplicate binding.
        this.mboundView0.setTag(null);
        // Registers the binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so the write never interleaves with
        // a pass that resets the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because both the initial -1L and
            // the 0x1 set by invalidateAll are nonzero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderProductDetailBinding)DataBindingUtil.<HeaderProductDetailBinding>inflate(inflater, com.zennoria.repairhui.R.layout.header_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's XML width and height produce no LayoutParams until the
        // view is attached.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.header_product_detail, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a view of a different layout, or one already bound, whose tag the constructor
        // set to null.
        if (!"layout/header_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderProductDetailBinding(bindingComponent, view);
    }
}
