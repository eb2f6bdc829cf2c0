/*
 * Exposes the chosen provider's image, name, rating, address, phone, problem description and a
 * solution container as typed fields for its owner to populate. mapBindings places the root and
 * the seven id-bearing views into an eight-slot array according to the static table. The
 * constructor casts each slot, links the binding to the root and marks it dirty. Because nothing
 * is bound, the dirty-flag cycle never writes to a view.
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
 * Holds direct references to the views of view_choosed_provider_solution, which
 * ChoosedProviderSolutionView inflates into itself. No variables are bound.
 */
public class ViewChoosedProviderSolutionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ll_solution takes the last slot, 7, and is cast to LinearLayout like the root in slot 0.
        // The indices keep the two apart, so llSolution never refers to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.rating_bar, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.tv_problem_desc, 6);
        sViewsWithIds.put(R.id.ll_solution, 7);
    }
    /**
     * Begins with all bits set, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SimpleDraweeView ivImage;
    @NonNull
    public final LinearLayout llSolution;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvProblemDesc;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ViewChoosedProviderSolutionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids, the highest being 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivImage = (SimpleDraweeView) bindings[1];
        this.llSolution = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, so bind rejects this root if it is called on it
        // again.
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[3];
        this.tvAddress = (TextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        this.tvPhone = (TextView) bindings[5];
        this.tvProblemDesc = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit under the lock and has the base class schedule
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
            // Reads and resets the flags atomically. There is no view work, so the owner's text
            // and children are left untouched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewChoosedProviderSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewChoosedProviderSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewChoosedProviderSolutionBinding)DataBindingUtil.<ViewChoosedProviderSolutionBinding>inflate(inflater, com.zennoria.repairhui.R.layout.view_choosed_provider_solution, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewChoosedProviderSolutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewChoosedProviderSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view through bind for the tag check.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.view_choosed_provider_solution, null, false), bindingComponent);
    }
    @NonNull
    public static ViewChoosedProviderSolutionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewChoosedProviderSolutionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's string is accepted. Otherwise the exception shows
        // the tag it found, which is null for a root that is already bound.
        if (!"layout/view_choosed_provider_solution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewChoosedProviderSolutionBinding(bindingComponent, view);
    }
}
