/*
 * Wraps an inflated activity_take_video tree and exposes the toolbar, title and start-record
 * button as typed fields. The static inflate and bind methods converge on the constructor, and
 * bind first requires the root's layout tag. The constructor fills a four-slot array through
 * mapBindings, assigns fields from it, detags and retags the root, then marks one dirty bit. That
 * bit is the only state shared by invalidateAll, hasPendingBindings and executeBindings, and each
 * guards it with the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of activity_take_video. The layout declares no variables, so a
 * binding pass only clears the dirty flag.
 */
public class ActivityTakeVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns a slot to each id. Three ids plus the root at slot 0 give the array length 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.btn_start_record, 3);
    }
    /**
     * -1L sets all bits, so hasPendingBindings would report true even before the constructor's
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnStartRecord;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Typed as View and nullable, so it has to be null-checked and cast before any
     * toolbar-specific call.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Returns false because zero observable fields were registered in the constructor, so nothing
     * here can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for any id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ActivityTakeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // btn_start_record is mapped to slot 3, the last one, so the array must have length 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnStartRecord = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Without this reset the root would keep "layout/activity_take_video_0", and bind could
        // wrap the same view again. With it, that second bind throws.
        this.mboundView0.setTag(null);
        this.toolbar = (View) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        // Attaches this binding to the root so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Sets up a pass that will call executeBindings. The lock above is released first.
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
            // Clearing inside the lock pairs with invalidateAll. A request arriving during the
            // pass leaves the bit set for the following pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTakeVideoBinding)DataBindingUtil.<ActivityTakeVideoBinding>inflate(inflater, com.zennoria.repairhui.R.layout.activity_take_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflater gets no parent, so the root's layout params from a parent are not applied.
        // The result then goes through the tag check in bind.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.activity_take_video, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTakeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTakeVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged root or one tagged for another layout throws, and the message shows the tag
        // it found, for example "null" for a root already bound.
        if (!"layout/activity_take_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTakeVideoBinding(bindingComponent, view);
    }
}
