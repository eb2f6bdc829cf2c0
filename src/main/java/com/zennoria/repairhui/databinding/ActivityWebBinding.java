/*
 * Wraps an inflated activity_web tree and exposes the toolbar, title and WebView as typed fields.
 * All entry points pass through DataBindingUtil.inflate or bind. bind only constructs once the
 * root's tag names this layout. The constructor maps the tree into four slots, assigns the fields,
 * moves the root from its layout tag to a binding tag and marks one dirty bit. The invalidation
 * and binding methods share that bit under the instance lock.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of activity_web. The layout declares no variables, so a
 * binding pass only clears the dirty flag.
 */
public class ActivityWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three ids at slots 1 to 3 with the root at 0, so mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
    /**
     * Every bit set, so the binding reads as pending until the constructor narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Typed as a nullable View, so a null check and a cast are needed before toolbar-specific use.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final WebView webView;

    /**
     * The constructor passes zero observable fields, so this never signals a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Ignores both arguments and answers true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public ActivityWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears "layout/activity_web_0", the tag bind requires, so a later bind on this root
        // throws instead of wrapping it again.
        this.mboundView0.setTag(null);
        this.toolbar = (View) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.webView = (WebView) bindings[3];
        // Puts this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later. Until it runs, hasPendingBindings keeps returning
        // true.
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
            // The read and the clear share the lock, so an invalidateAll during the pass leaves
            // the bit set for the next one.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebBinding)DataBindingUtil.<ActivityWebBinding>inflate(inflater, com.zennoria.repairhui.R.layout.activity_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with no attach means the root takes no layout params from a parent. bind
        // then checks the tag.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.activity_web, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from activity_update_pwd has "layout/activity_update_pwd_0"
        // and throws here.
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebBinding(bindingComponent, view);
    }
}
