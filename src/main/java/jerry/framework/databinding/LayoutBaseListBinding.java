/*
 * Holds typed references to the views of the base list layout: a root RelativeLayout, top and
 * bottom LinearLayouts, an empty-state TextView, a PullToRefreshRecycler and a toolbar view. Every
 * static inflate and bind overload ends in the constructor. The constructor maps the view tree
 * into an array using the id table and casts each slot into a field. The layout declares no
 * variables, so a rebind does nothing except clear the dirty flags.
 */
package jerry.framework.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

import jerry.framework.widget.pull.PullToRefreshRecycler;

public class LayoutBaseListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final PullToRefreshRecycler pullRecycler;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llTop;
    /**
     * The only view reference marked nullable, and it is typed as a plain View.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final TextView tvEmpty;
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs;
     * every read and write happens inside a block synchronized on this.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
        // the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(jerry.framework.R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(jerry.framework.R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.pullRecycler, 5);
    }

    public LayoutBaseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, one for the root and one for each of the five ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llBottom = (LinearLayout) bindings[4];
        this.llTop = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind checked; setRootTag below then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.pullRecycler = (PullToRefreshRecycler) bindings[5];
        this.toolbar = (View) bindings[1];
        this.tvEmpty = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the whole binding as stale before requestRebind schedules
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is all a rebind does here, because no view takes a bound value.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @NonNull
    public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_base_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached, and bind then checks its tag before
        // wrapping it.
        return bind(inflater.inflate(R.layout.layout_base_list, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBaseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBaseListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is different, or null, fails with a RuntimeException that names the tag
        // instead of being bound.
        if (!"layout/layout_base_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LayoutBaseListBinding(bindingComponent, view);
        }
    }
}
