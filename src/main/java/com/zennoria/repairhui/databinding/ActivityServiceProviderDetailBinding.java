/*
 * Wraps an inflated activity_service_provider_detail tree and exposes typed fields for the
 * provider image, name, rating, address, tab strip, pager and choose button. Callers come in
 * through an inflate overload or bind. Both paths reach the constructor only with a root tagged
 * for this layout. The constructor asks mapBindings for ten slots, casts slots 1 to 9 into fields
 * by the id table, tags the root with this binding and marks the single dirty bit. After that, a
 * rebind only reads and clears that bit under the instance lock.
 */
package com.zennoria.repairhui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of activity_service_provider_detail. The layout declares no variables, so a
 * binding pass only clears the dirty flag.
 */
public class ActivityServiceProviderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot. btn_choose takes slot 9, the highest, which is why the
        // constructor asks mapBindings for 10 slots (0 to 9 with the root at 0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.vp_content, 8);
        sViewsWithIds.put(R.id.btn_choose, 9);
    }
    /**
     * All bits are set at start. invalidateAll in the constructor replaces this with 0x1, which is
     * the only bit any method here sets.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnChoose;
    @NonNull
    public final SimpleDraweeView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final SmartTabLayout tabLayout;
    /**
     * A plain View that may be null. Code using it must check for null and cast it to the concrete
     * toolbar type.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ViewPager vpContent;

    /**
     * No observable fields are registered (the constructor passes zero), so no field change can
     * mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for every id and stores nothing, so setting a variable never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ActivityServiceProviderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size argument must exceed the highest slot in sViewsWithIds, or a mapped view would
        // fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnChoose = (Button) bindings[9];
        this.ivImage = (SimpleDraweeView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind required. From here on, bind on this root throws instead
        // of wrapping it twice.
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[5];
        this.tabLayout = (SmartTabLayout) bindings[7];
        this.toolbar = (View) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.tvAddress = (TextView) bindings[6];
        this.tvName = (TextView) bindings[4];
        this.vpContent = (ViewPager) bindings[8];
        // Keeps the binding on the root so the binding can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now. Until that pass runs,
        // hasPendingBindings reports true.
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
            // The bit is read and cleared in one locked step, so a concurrent invalidateAll can
            // never be lost. It either happens before the read or sets the bit again for the next
            // pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityServiceProviderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceProviderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil, which inflates into the given parent (attaching it
        // if asked) and builds this binding. A null bindingComponent is passed on unchanged.
        return (ActivityServiceProviderDetailBinding)DataBindingUtil.<ActivityServiceProviderDetailBinding>inflate(inflater, com.zennoria.repairhui.R.layout.activity_service_provider_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityServiceProviderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceProviderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the parent's layout params are not applied to the
        // root.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.activity_service_provider_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityServiceProviderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceProviderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry "layout/activity_service_provider_detail_0". A root from
        // another layout, or one this class has already bound (tag now null), throws.
        if (!"layout/activity_service_provider_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceProviderDetailBinding(bindingComponent, view);
    }
}
