/*
 * Wraps an inflated item_custom_evaluate row and exposes its phone, rating, time, description and
 * additional-text views as fields. Inflate overloads reach either DataBindingUtil.inflate or bind,
 * and bind checks the root's marker tag before constructing. The constructor has mapBindings fill
 * a seven-slot array using the id table, assigns each slot to its typed field, clears the root
 * tag, registers the binding and schedules a pass with invalidateAll. The dirty flag behind
 * invalidateAll, hasPendingBindings and executeBindings is only read or changed under the instance
 * lock.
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

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of item_custom_evaluate, one customer evaluation row of a
 * provider. No variables are bound.
 */
public class ItemCustomEvaluateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.ll_additional, 5);
        sViewsWithIds.put(R.id.tv_additional, 6);
    }
    /**
     * -1L sets all bits, so hasPendingBindings is true before any pass has run.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llAdditional;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView tvAdditional;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTime;

    /**
     * The super call registers no observed fields, so this is never driven by data changes and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Any id is acknowledged and its value dropped. The row has no declared variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ItemCustomEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six mapped ids. A mapped id missing from the inflated
        // layout leaves its slot null, and the matching field would then be null despite its
        // annotation.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the widget type in the layout. For example, slot 5 comes from
        // ll_additional and must be a LinearLayout, or the constructor throws ClassCastException.
        this.llAdditional = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's marker tag is cleared. After that, bind on the same root throws rather
        // than creating a second binding.
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[2];
        this.tvAdditional = (TextView) bindings[6];
        this.tvDesc = (TextView) bindings[4];
        // tv_phone maps to 1, so the phone view is read from bindings[1].
        this.tvPhone = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[3];
        // Makes the binding retrievable from the root through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write shares the instance lock with hasPendingBindings and executeBindings
                // so it cannot interleave with a reset.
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
        // Taking and clearing the flag in one locked block makes each pass consume whatever
        // invalidation came before it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCustomEvaluateBinding)DataBindingUtil.<ItemCustomEvaluateBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_custom_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCustomEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the row root gets no LayoutParams from its XML width and height
        // until it is attached, for example by a list adapter.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_custom_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCustomEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCustomEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from a different layout, or one this class already bound (tag now null), ends in
        // this exception.
        if (!"layout/item_custom_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomEvaluateBinding(bindingComponent, view);
    }
}
