/*
 * Wraps an inflated item_notify row and exposes its content container, title, time and description
 * views as fields. Each inflate overload ends in DataBindingUtil.inflate or bind, and bind checks
 * the root's layout marker tag before constructing. The constructor has mapBindings place views
 * into a five-slot array by the id table, casts each slot into its field, clears the root tag,
 * registers the binding and requests a pass through invalidateAll. The shared dirty flag is read
 * and written under the instance lock by invalidateAll, hasPendingBindings and executeBindings.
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
 * Holds direct references to the views of item_notify, one notification row. No variables are
 * bound.
 */
public class ItemNotifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }
    /**
     * Initialized to all bits set, so the row counts as pending until a pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * With zero observed fields declared in the super call, this has nothing to track and always
     * answers false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for any id and discards the value, as the row declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ItemNotifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four mapped views. For example, the view with id tv_title
        // lands in bindings[2] and becomes tvTitle. A missing id leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 1 must hold a LinearLayout, or the cast throws ClassCastException during
        // construction.
        this.llContent = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root loses its marker tag. A later bind on this root therefore fails instead of
        // creating a second binding.
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        // Lets DataBindingUtil.getBinding return this object for the root view, for example when a
        // recycled row is reused.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked like hasPendingBindings and executeBindings so the flag is never written
                // halfway through a reset.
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
        // The pass consumes the flag atomically. Any invalidateAll that arrives afterwards sets it
        // again and is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNotifyBinding)DataBindingUtil.<ItemNotifyBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_notify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the row root gets no LayoutParams from its XML width and height
        // until it is attached.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_notify, null, false), bindingComponent);
    }
    @NonNull
    public static ItemNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound whose tag is now null, produces this
        // exception with the found tag in its message.
        if (!"layout/item_notify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotifyBinding(bindingComponent, view);
    }
}
