/*
 * Binds the views of layout_base_list_fragment. The inflate overloads build the layout through
 * DataBindingUtil or a LayoutInflater, bind checks the root's tag, and the constructor takes the
 * root FrameLayout, the pull-to-refresh recycler and the empty-text view out of the array that
 * mapBindings fills. mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import jerry.framework.R;
import jerry.framework.widget.pull.PullToRefreshRecycler;

/**
 * Binding for layout_base_list_fragment, the list fragments' layout. It declares no variables, so
 * it only holds typed references to views.
 */
public class LayoutBaseListFragmentBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; these numbers must match the indexes cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullRecycler, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }

    /**
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to the one bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final PullToRefreshRecycler pullRecycler;
    @NonNull
    public final TextView tvEmpty;

    public LayoutBaseListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once it has matched, so a later bind on the same view
        // fails the tag check in bind.
        this.mboundView0.setTag(null);
        this.pullRecycler = (PullToRefreshRecycler) bindings[1];
        this.tvEmpty = (TextView) bindings[2];
        // Links this binding to its root view so that DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; with nothing to bind, that pass only
        // resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since only invalidateAll
            // sets a flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // There are no expressions to bind, so this only clears the dirty flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutBaseListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default one and pass it on to the overloads
        // that take a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBaseListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, attaching the layout to root when
        // attachToRoot is true.
        return DataBindingUtil.<LayoutBaseListFragmentBinding>inflate(inflater, R.layout.layout_base_list_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBaseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBaseListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the XML root's layout_ attributes produce no layout params;
        // the result then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.layout_base_list_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBaseListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBaseListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_base_list_fragment carries this tag.
        if (!"layout/layout_base_list_fragment_0".equals(view.getTag())) {
            // Thrown for any other view, including a root whose tag an earlier binding has already
            // cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBaseListFragmentBinding(bindingComponent, view);
    }
}
