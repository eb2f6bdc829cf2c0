/*
 * Exposes the bill number, payment type, payment time and price TextViews of view_bill_info as
 * fields that its owner writes to. mapBindings fills a five-slot array according to the static id
 * table, and the constructor casts each slot to its field. It then attaches the binding to the
 * root and schedules a first pass, which only resets the dirty flag because no variables exist.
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
 * Holds direct references to the views of view_bill_info, which BillInfoView inflates into itself.
 * No variables are bound.
 */
public class ViewBillInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers differ from the order in which the fields are declared: tv_pay_type is slot
        // 2 and tv_pay_time is slot 3. The constructor must read them back with exactly these
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bill_no, 1);
        sViewsWithIds.put(R.id.tv_pay_type, 2);
        sViewsWithIds.put(R.id.tv_pay_time, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
    }
    /**
     * The initial value has all bits set, which marks the binding as pending from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBillNo;
    @NonNull
    public final TextView tvPayTime;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView tvPrice;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ViewBillInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids, with 4 as the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is dropped after mapping, so a second bind on this root fails its tag
        // check.
        this.mboundView0.setTag(null);
        this.tvBillNo = (TextView) bindings[1];
        this.tvPayTime = (TextView) bindings[3];
        this.tvPayType = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings to guard the flag word.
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
            // Reads and clears the flags under the lock. No text is set here, so the price and the
            // other fields keep whatever the owner wrote.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewBillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewBillInfoBinding)DataBindingUtil.<ViewBillInfoBinding>inflate(inflater, com.zennoria.repairhui.R.layout.view_bill_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the tag check in bind.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.view_bill_info, null, false), bindingComponent);
    }
    @NonNull
    public static ViewBillInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBillInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is anything other than this layout's tag string, null included.
        if (!"layout/view_bill_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBillInfoBinding(bindingComponent, view);
    }
}
