/*
 * Wraps one inflated provider row, handing callers its image, title, rating bar, price and address
 * views as typed fields. mapBindings walks the root and drops each view into the slot the static
 * table assigns, and the constructor casts those slots into fields. It then ties the binding to
 * the root and requests a first rebind, which only clears the dirty flag because nothing is bound.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of item_service_provider, one quoting provider row. No
 * variables are bound.
 */
public class ItemServiceProviderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets one slot, and the constructor's indices must agree. For example, rating_bar
        // is slot 3 and is cast to RatingBar, so moving an entry without moving its cast can fail
        // with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rating_bar, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
    }
    /**
     * Starts as all ones rather than zero, so the binding counts as pending from the moment it
     * exists.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SimpleDraweeView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ItemServiceProviderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root in 0 and the five mapped ids in 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImage = (SimpleDraweeView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, so bind rejects this root if it
        // is passed in again.
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[3];
        this.tvAddress = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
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
        // Locked, so a read here sees the value written by invalidateAll or executeBindings on
        // another thread.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags atomically. There is no view work after it, so a rebind only
        // returns the binding to the not-pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemServiceProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemServiceProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemServiceProviderBinding)DataBindingUtil.<ItemServiceProviderBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_service_provider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemServiceProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout params on the root are not built for any container; bind
        // then verifies the tag.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_service_provider, null, false), bindingComponent);
    }
    @NonNull
    public static ItemServiceProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemServiceProviderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_service_provider and reports the tag it actually
        // carries, which is null for a root this class has already bound.
        if (!"layout/item_service_provider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemServiceProviderBinding(bindingComponent, view);
    }
}
