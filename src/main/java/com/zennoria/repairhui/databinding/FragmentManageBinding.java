/*
 * Gives typed access to the views of the fragment_manage layout: a toolbar view, a search field, a
 * product RecyclerView, an advertisement image, and four labels for GPS, add, login and login-hint
 * text. The factories inflate the layout or accept an existing root, and bind checks the root's
 * layout tag before construction. The constructor copies each view from the slot array that
 * mapBindings builds with sViewsWithIds. The dirty flag only tracks whether a rebind is pending,
 * because nothing is bound to these views.
 */
package com.zennoria.repairhui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class FragmentManageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8 and the root takes slot 0, which gives the array size of 9
     * passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_gps_tip, 3);
        sViewsWithIds.put(R.id.rv_products, 4);
        sViewsWithIds.put(R.id.tv_add_tip, 5);
        sViewsWithIds.put(R.id.iv_advertisement, 6);
        sViewsWithIds.put(R.id.tv_login, 7);
        sViewsWithIds.put(R.id.tv_login_tip, 8);
    }
    /**
     * All bits are set at the start, and the constructor's invalidateAll replaces this value with
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivAdvertisement;
    @NonNull
    public final RecyclerView rvProducts;
    @NonNull
    public final TextView tvAddTip;
    @NonNull
    public final TextView tvGpsTip;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvLoginTip;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final View toolbar;

    /**
     * Zero local fields are registered in the constructor, so this callback has nothing to watch
     * and reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for every id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public FragmentManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each id's slot is filled from the tree. For example, R.id.rv_products maps to 4, so
        // bindings[4] is cast to RecyclerView and stored as rvProducts.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[2];
        this.ivAdvertisement = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag makes a later bind() on this view fail its tag check.
        this.mboundView0.setTag(null);
        this.rvProducts = (RecyclerView) bindings[4];
        this.toolbar = (View) bindings[1];
        this.tvAddTip = (TextView) bindings[5];
        this.tvGpsTip = (TextView) bindings[3];
        this.tvLogin = (TextView) bindings[7];
        this.tvLoginTip = (TextView) bindings[8];
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the dirty bit under the lock, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The lock pairs this read with the writes in invalidateAll and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Takes and zeroes the flags atomically. Since no expression is bound, nothing else is
     * updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The call attaches the tree to root only when attachToRoot is true. A null root leaves the
     * layout params of the inflated root unresolved.
     */
    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentManageBinding)DataBindingUtil.<FragmentManageBinding>inflate(inflater, com.zennoria.repairhui.R.layout.fragment_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tree is built without a parent and then passed through bind, so the tag check still
     * runs.
     */
    @NonNull
    public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.fragment_manage, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker must equal "layout/fragment_manage_0". Otherwise a RuntimeException reports
        // the tag that was actually found.
        if (!"layout/fragment_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageBinding(bindingComponent, view);
    }
}
