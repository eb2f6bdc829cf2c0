/*
 * Wraps the item_picture cell layout and exposes its image, play icon, delete icon and progress
 * bar as fields for the adapter to fill. Every path into a binding, the inflate overloads and bind
 * alike, reaches the constructor. The constructor resolves the four views once via mapBindings. No
 * variables are declared, so the rebind cycle run by invalidateAll, hasPendingBindings and
 * executeBindings updates no view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of item_picture, one picked picture or video cell. No
 * variables are bound.
 */
public class ItemPictureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root FrameLayout at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
        sViewsWithIds.put(R.id.cpb_progress, 4);
    }
    /**
     * -1 sets all bits, so a fresh binding reports pending bindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ProgressBar cpbProgress;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final SimpleDraweeView ivImage;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    private final FrameLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing, since the layout has no variables.
        return true;
    }

    public ItemPictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four ids. For example, iv_image is slot 1 and is cast to
        // SimpleDraweeView, so the layout must use that view type there or the cast throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cpbProgress = (ProgressBar) bindings[4];
        this.ivDelete = (ImageView) bindings[3];
        this.ivImage = (SimpleDraweeView) bindings[1];
        this.ivPlay = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker tag from the root after mapping; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and asks for a rebind, which runs executeBindings.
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
            // Swaps the pending flags for 0 under the lock; nothing else follows, so the only
            // effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class from the layout id; root becomes the parent
        // only when attachToRoot is true, otherwise it only supplies layout parameters.
        return (ItemPictureBinding)DataBindingUtil.<ItemPictureBinding>inflate(inflater, com.zennoria.repairhui.R.layout.item_picture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.item_picture, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the marker of this layout, a null tag included, and
        // reports the tag it found.
        if (!"layout/item_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPictureBinding(bindingComponent, view);
    }
}
