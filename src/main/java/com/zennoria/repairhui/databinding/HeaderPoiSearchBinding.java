/*
 * Wraps an inflated header_poi_search tree and exposes the search field as etSearch and the
 * progress bar as pbLoading. Inflate overloads reach either DataBindingUtil.inflate or bind, and
 * bind validates the root's marker tag before constructing. The constructor resolves views through
 * the id-to-slot table in sViewsWithIds, strips the root tag, registers the binding on the root
 * and calls invalidateAll to schedule a pass. That pass, executeBindings, only resets the dirty
 * flag shared with invalidateAll and hasPendingBindings under the instance lock.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of header_poi_search, the search box above the place list.
 * The layout declares no variables, so a binding pass only clears the dirty flag.
 */
public class HeaderPoiSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
    }
    /**
     * -1L sets every bit, so a fresh binding reports pending work until a pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar pbLoading;

    /**
     * No observed fields are registered (0 in the super call), so this returns false and never
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for any id while discarding the value. The layout holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public HeaderPoiSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus the two mapped ids. For example, the view with id et_search
        // lands in bindings[1] and becomes etSearch.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag so that bind on this view afterwards throws instead of
        // creating a second binding.
        this.mboundView0.setTag(null);
        this.pbLoading = (ProgressBar) bindings[2];
        // Lets DataBindingUtil.getBinding return this object when given the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the instance lock shared with hasPendingBindings and executeBindings so reads
        // and resets of the flag do not interleave.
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
        // The flag is copied and zeroed in one locked step. The copy is not consulted further
        // because there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeaderPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderPoiSearchBinding)DataBindingUtil.<HeaderPoiSearchBinding>inflate(inflater, com.zennoria.repairhui.R.layout.header_poi_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent means the root's XML width and height yield no LayoutParams until
        // it is added to a parent.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.header_poi_search, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderPoiSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderPoiSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from another layout or for one already bound here, since the
        // constructor nulls the tag and the message then shows "null".
        if (!"layout/header_poi_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderPoiSearchBinding(bindingComponent, view);
    }
}
