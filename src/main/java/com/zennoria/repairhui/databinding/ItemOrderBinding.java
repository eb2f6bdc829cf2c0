/*
 * Gives adapter code direct access to the eight child views of the item_order row. The static
 * inflate overloads and bind all end in the constructor. The constructor finds every view in one
 * pass through mapBindings, using the id-to-slot table from the static block. The dirty-flag
 * methods only keep the base class's rebind cycle going; with no variables, a rebind changes no
 * view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of item_order, one order row of the order list. No variables
 * are bound.
 */
public class ItemOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the array that mapBindings returns is kept for the root, so the ids take slots
        // 1 to 8, and the constructor's casts must use these same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_no, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.iv_status, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_service_shop, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvServiceShop;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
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

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable local fields, zero here, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // The array size 9 is the root plus the eight table entries. If the layout renames an id
        // or changes a view's type, update the count, the table and the casts together, or a cast
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivStatus = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag from the root once the views are mapped.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[5];
        this.tvDesc = (TextView) bindings[8];
        this.tvOrderNo = (TextView) bindings[1];
        this.tvServiceShop = (TextView) bindings[6];
        this.tvStatus = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[4];
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed only under the instance lock, so a rebind request from another
        // thread and executeBindings see one consistent value.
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
            // Taking and zeroing the flags is all a rebind does here; afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderBinding)DataBindingUtil.<ItemOrderBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters reach the root, then passes
        // through bind's tag check.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_order fails this check, including one with a null tag, and
        // the exception message shows the tag it found.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
}
