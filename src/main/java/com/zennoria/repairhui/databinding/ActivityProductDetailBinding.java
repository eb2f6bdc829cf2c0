/*
 * Holds typed references to the views of the activity_product_detail layout. A static id-to-slot
 * table lets mapBindings fill a 22-slot array in one pass over the tree, and each field is cast
 * from its slot. The rebind cycle sets and clears one dirty flag without touching any view,
 * because no values are bound.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class ActivityProductDetailBinding extends ViewDataBinding {
    /**
     * Always null, so mapBindings binds no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 1 to 21, with slot 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etAddressExtra;
    @NonNull
    public final EditText etAlias;
    @NonNull
    public final EditText etBrand;
    @NonNull
    public final EditText etModel;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llChooseAddress;
    @NonNull
    public final LinearLayout llChooseBuyTime;
    @NonNull
    public final LinearLayout llChooseCategory;
    @NonNull
    public final LinearLayout llRecord;
    /**
     * Nonzero while a rebind is pending: -1 after construction starts, 1 after invalidateAll, and
     * 0 after executeBindings. It is accessed only under this binding's monitor.
     */
    private long mDirtyFlags;
    /**
     * Slot 0 is the root view itself and has no id entry in the table.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvBuyTime;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvContactPhone;
    @NonNull
    public final TextView tvContacts;
    @NonNull
    public final TextView tvEmptyRecord;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;

    /**
     * The view must be the layout's root. Passing 0 to super registers no observable fields.
     */
    public ActivityProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each view with a mapped id lands at its slot. For example, R.id.btn_submit maps to 20
        // and becomes btnSubmit. The size 22 is the highest slot, 21, plus one.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS);
        this.btnCancel = (Button) bindings[21];
        this.btnSubmit = (Button) bindings[20];
        this.etAddressExtra = (EditText) bindings[9];
        this.etAlias = (EditText) bindings[10];
        this.etBrand = (EditText) bindings[3];
        this.etModel = (EditText) bindings[4];
        this.ivStatus = (ImageView) bindings[18];
        this.llBottom = (LinearLayout) bindings[19];
        this.llChooseAddress = (LinearLayout) bindings[7];
        this.llChooseBuyTime = (LinearLayout) bindings[5];
        this.llChooseCategory = (LinearLayout) bindings[1];
        this.llRecord = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind() matched, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[8];
        this.tvBuyTime = (TextView) bindings[6];
        this.tvCompany = (TextView) bindings[17];
        this.tvContactPhone = (TextView) bindings[16];
        this.tvContacts = (TextView) bindings[15];
        this.tvEmptyRecord = (TextView) bindings[11];
        this.tvOrderNo = (TextView) bindings[13];
        this.tvTime = (TextView) bindings[14];
        this.tvType = (TextView) bindings[2];
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing, because the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, so the views keep their inflated state.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from the root's tag,
        // attaching the view to root if asked.
        return (ActivityProductDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_product_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with another tag, or with none, throws instead of producing a binding.
        if ("layout/activity_product_detail_0".equals(view.getTag())) {
            return new ActivityProductDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = null;
        // Each id is put once at the slot the constructor casts from. For example, R.id.ll_record
        // goes to 12 and is read as llRecord.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.ll_choose_category, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.et_brand, 3);
        sViewsWithIds.put(R.id.et_model, 4);
        sViewsWithIds.put(R.id.ll_choose_buy_time, 5);
        sViewsWithIds.put(R.id.tv_buy_time, 6);
        sViewsWithIds.put(R.id.ll_choose_address, 7);
        sViewsWithIds.put(R.id.tv_address, 8);
        sViewsWithIds.put(R.id.et_address_extra, 9);
        sViewsWithIds.put(R.id.et_alias, 10);
        sViewsWithIds.put(R.id.tv_empty_record, 11);
        sViewsWithIds.put(R.id.ll_record, 12);
        sViewsWithIds.put(R.id.tv_order_no, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.tv_contacts, 15);
        sViewsWithIds.put(R.id.tv_contact_phone, 16);
        sViewsWithIds.put(R.id.tv_company, 17);
        sViewsWithIds.put(R.id.iv_status, 18);
        sViewsWithIds.put(R.id.ll_bottom, 19);
        sViewsWithIds.put(R.id.btn_submit, 20);
        sViewsWithIds.put(R.id.btn_cancel, 21);
    }
}
