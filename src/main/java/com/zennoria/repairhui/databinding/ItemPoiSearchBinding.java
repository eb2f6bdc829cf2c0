/*
 * Wraps the item_poi_search row and exposes its two address text views. Each inflate overload ends
 * either in DataBindingUtil.inflate or in bind, and both reach the constructor. The constructor
 * fills the two fields through one mapBindings pass. The lock-guarded dirty flag is the only
 * state, and clearing it in executeBindings is the whole effect of a rebind.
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
 * Holds direct references to the views of item_poi_search, one place found by the POI search. No
 * variables are bound.
 */
public class ItemPoiSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_address takes slot 1 and tv_address_extra slot 2, because slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_address, 1);
        sViewsWithIds.put(R.id.tv_address_extra, 2);
    }
    /**
     * Non-zero from the start, so hasPendingBindings is true before any rebind has run.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressExtra;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so this is never given a change to act on.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ItemPoiSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 entries: the root plus the two mapped ids; the count, the table and the casts below
        // must agree.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag now that the views are found; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[1];
        this.tvAddressExtra = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit in use, under the lock shared with hasPendingBindings and
                // executeBindings.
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
            // Reads and zeroes the flags in one locked step, so an invalidateAll arriving after
            // this step leaves the binding pending again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPoiSearchBinding)DataBindingUtil.<ItemPoiSearchBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_poi_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the result is a detached row that
        // has passed bind's tag check.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_poi_search, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPoiSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPoiSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view came from another layout or has no tag; the message includes the tag
        // seen.
        if (!"layout/item_poi_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPoiSearchBinding(bindingComponent, view);
    }
}
