/*
 * Wraps an inflated repair record row and exposes its six id-bearing views as typed fields for
 * callers to fill. The constructor reads the views out of the array that mapBindings fills from
 * the static id-to-slot table, then links the binding to the root and marks it dirty. With no
 * variables, the dirty-flag cycle only sets and clears a flag, and every static entry point ends
 * in the constructor.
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
 * Holds direct references to the views of item_repair_record, one repair record row. No variables
 * are bound.
 */
public class ItemRepairRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. The slot numbers must
        // match the indices the constructor casts, so tv_company in slot 6 becomes tvCompany, and
        // slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_no, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.tv_contacts, 3);
        sViewsWithIds.put(R.id.tv_contact_phone, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_company, 6);
    }
    /**
     * All bits are set at first, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvContactPhone;
    @NonNull
    public final TextView tvContacts;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvTime;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ItemRepairRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root plus the six ids above; the count must reach the highest slot
        // used, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivStatus = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, so a root that has been bound once no longer
        // passes the tag check in bind.
        this.mboundView0.setTag(null);
        this.tvCompany = (TextView) bindings[6];
        this.tvContactPhone = (TextView) bindings[4];
        this.tvContacts = (TextView) bindings[3];
        this.tvOrderNo = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[5];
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
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. No view depends on a variable, so nothing
        // is written and hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRepairRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRepairRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRepairRecordBinding)DataBindingUtil.<ItemRepairRecordBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_repair_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRepairRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRepairRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root's layout_ attributes are
        // not resolved against a container; the result then goes through the tag check in bind.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_repair_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRepairRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRepairRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string passes; any other view, including one with
        // a null tag, throws with the tag it found.
        if (!"layout/item_repair_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRepairRecordBinding(bindingComponent, view);
    }
}
