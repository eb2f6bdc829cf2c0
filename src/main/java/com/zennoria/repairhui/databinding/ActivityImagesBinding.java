/*
 * Binds activity_images, a FrameLayout root with a ViewPager under the zoomViewPager id, to typed
 * fields. bind checks the layout tag on the root, the constructor maps two slots and assigns both
 * fields, and invalidateAll then marks the binding dirty and requests a pass. executeBindings
 * resets the flag without touching the pager, so filling and paging it is up to the caller.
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
import android.widget.FrameLayout;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of activity_images, a pager of full-screen images and
 * videos. The layout declares no variables, so a binding pass only clears the dirty flag.
 */
public class ActivityImagesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // One id fills slot 1; slot 0 is the root, giving the array size of 2 used below.
        sViewsWithIds.put(R.id.zoomViewPager, 1);
    }
    /**
     * All bits are set at start, so the instance counts as pending until a pass clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ViewPager zoomViewPager;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registers no observed objects.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ActivityImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag, which makes a repeat bind on this root throw.
        this.mboundView0.setTag(null);
        // The cast requires the view with this id to be a ViewPager; otherwise construction throws
        // ClassCastException.
        this.zoomViewPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flag to bit 0; any nonzero value reads as pending.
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
            // Zeroing the flag here is the only effect of a pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityImagesBinding)DataBindingUtil.<ActivityImagesBinding>inflate(inflater, com.zennoria.repairhui.R.layout.activity_images, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag through bind.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.activity_images, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityImagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImagesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails on a null tag as well as a wrong one, throwing RuntimeException.
        if (!"layout/activity_images_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImagesBinding(bindingComponent, view);
    }
}
