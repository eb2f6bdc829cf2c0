/*
 * Wraps an inflated fragment_service_provider_info tree and exposes its one text view as tvInfo.
 * Each inflate overload funnels into DataBindingUtil.inflate or into bind. bind rejects a view
 * whose tag is not this layout's marker, then constructs the binding. The constructor maps views
 * by id into an array, clears the root's marker tag, registers the binding on the root and
 * schedules a pass through invalidateAll. The dirty flag shared by invalidateAll,
 * hasPendingBindings and executeBindings is only touched while holding the instance lock.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of fragment_service_provider_info. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentServiceProviderInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_info, 1);
    }
    /**
     * All bits set at start, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView tvInfo;

    /**
     * There are no observed fields (the super call passes 0), so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Any variable id is reported as handled and its value dropped, since nothing in the layout
     * consumes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public FragmentServiceProviderInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2: index 0 is the root, and index 1 is the view whose id tv_info maps to 1 above. A
        // layout without that id would leave index 1 null, and tvInfo would be null despite its
        // annotation.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the root's marker tag makes a repeat bind on this view throw rather than build
        // a duplicate binding.
        this.mboundView0.setTag(null);
        // Unlike the root, tvInfo's tag is left as the layout set it.
        this.tvInfo = (TextView) bindings[1];
        // Registers this binding on the root for lookup via DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit; any nonzero value is enough for hasPendingBindings to report
                // work.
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
        // Reading and zeroing the flag in one locked block means an invalidateAll racing with this
        // pass is either cleared here or seen afterwards, not half applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentServiceProviderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceProviderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentServiceProviderInfoBinding)DataBindingUtil.<FragmentServiceProviderInfoBinding>inflate(inflater, com.zennoria.repairhui.R.layout.fragment_service_provider_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentServiceProviderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceProviderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root gets no LayoutParams from its XML width and height until it is
        // attached.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.fragment_service_provider_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentServiceProviderInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceProviderInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Mismatch cases include a view from another layout and a view this class has already
        // bound, whose tag is now null.
        if (!"layout/fragment_service_provider_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServiceProviderInfoBinding(bindingComponent, view);
    }
}
