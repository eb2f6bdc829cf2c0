/*
 * Exposes the fifteen id-bearing views of activity_add_product, plus its root, as typed fields so
 * screen code can read and fill the form without looking views up. The tag check lives in bind,
 * not in the constructor, and the four-argument inflate returns whatever binding DataBindingUtil
 * produces for this layout, cast to this class. After mapBindings fills the sixteen slots,
 * invalidateAll sets the dirty flag and schedules a rebind, and executeBindings only resets that
 * flag; it sets no view values.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of activity_add_product, the new product form. The layout
 * declares no variables, so a binding pass only clears the dirty flag.
 */
public class ActivityAddProductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers tie each id to its field: btn_submit maps to 15, so bindings[15] below is
        // cast to Button, and the size of 16 passed to mapBindings is one more than that highest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.ll_choose_product_type, 3);
        sViewsWithIds.put(R.id.tv_category_name, 4);
        sViewsWithIds.put(R.id.ll_address, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.et_address_extra, 7);
        sViewsWithIds.put(R.id.tv_optional, 8);
        sViewsWithIds.put(R.id.ll_optional, 9);
        sViewsWithIds.put(R.id.et_brand, 10);
        sViewsWithIds.put(R.id.et_model, 11);
        sViewsWithIds.put(R.id.ll_choose_buy_time, 12);
        sViewsWithIds.put(R.id.tv_choose_buy_time, 13);
        sViewsWithIds.put(R.id.et_alias, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
    /**
     * -1L has all 64 bits set; any nonzero value means a pass is pending, so a fresh instance
     * counts as dirty until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    // views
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
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llChooseBuyTime;
    @NonNull
    public final LinearLayout llChooseProductType;
    @NonNull
    public final LinearLayout llOptional;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The only nullable view field here and the only one typed as plain View; treat it as possibly
     * absent.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCategoryName;
    @NonNull
    public final TextView tvChooseBuyTime;
    @NonNull
    public final TextView tvOptional;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (the super call passes a count of 0), so this reports
        // that nothing needs rebinding.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts and ignores any id and value, returning true for each.
        return true;
    }

    public ActivityAddProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast assumes the view under that id in the XML has the matching widget type; a
        // mismatch raises ClassCastException during construction.
        this.btnSubmit = (Button) bindings[15];
        this.etAddressExtra = (EditText) bindings[7];
        this.etAlias = (EditText) bindings[14];
        this.etBrand = (EditText) bindings[10];
        this.etModel = (EditText) bindings[11];
        this.llAddress = (LinearLayout) bindings[5];
        this.llChooseBuyTime = (LinearLayout) bindings[12];
        this.llChooseProductType = (LinearLayout) bindings[3];
        this.llOptional = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's layout tag after mapping means bind cannot be called again on this
        // root; the tag test would then see null and throw.
        this.mboundView0.setTag(null);
        this.toolbar = (View) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.tvAddress = (TextView) bindings[6];
        this.tvCategoryName = (TextView) bindings[4];
        this.tvChooseBuyTime = (TextView) bindings[13];
        this.tvOptional = (TextView) bindings[8];
        // Attaches this binding to the root view before the first rebind is requested.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddProductBinding)DataBindingUtil.<ActivityAddProductBinding>inflate(inflater, com.zennoria.repairhui.R.layout.activity_add_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the tag-checked bind; without a parent
        // the root's XML layout params are not resolved.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.activity_add_product, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without a tag, or tagged for another layout, fails the equals test and raises
        // RuntimeException showing the tag found.
        if (!"layout/activity_add_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddProductBinding(bindingComponent, view);
    }
}
