/*
 * Wraps an inflated bottom_pay tree and exposes the amount and cancel/pay text views, the two
 * option rows and their radio buttons as typed fields. inflate and bind lead to the constructor,
 * and bind first requires the root to carry this layout's tag. The constructor fills eight slots
 * through mapBindings, casts each into its field, clears the layout tag, stores the binding on the
 * root and sets one dirty bit. invalidateAll, hasPendingBindings and executeBindings all work on
 * that bit under the instance lock.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennoria.repairhui.R;

/**
 * Holds direct references to the views of bottom_pay, the payment sheet. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class BottomPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids mapped to slots 1 to 7. With the root at slot 0 the array needs length 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 1);
        sViewsWithIds.put(R.id.ll_alipay, 2);
        sViewsWithIds.put(R.id.rb_zfb, 3);
        sViewsWithIds.put(R.id.ll_wechat, 4);
        sViewsWithIds.put(R.id.rb_wx, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_pay, 7);
    }
    /**
     * All bits set at start. The constructor's invalidateAll leaves only bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout llAlipay;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbWx;
    @NonNull
    public final RadioButton rbZfb;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvPay;

    /**
     * No observable fields were registered, so this reports no change and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for every id and keeps nothing, so passing a variable has no effect on the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public BottomPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // tv_pay holds slot 7, the highest, so 8 is the smallest array length that fits every
        // mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llAlipay = (LinearLayout) bindings[2];
        this.llWechat = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes "layout/bottom_pay_0" from the root, so a second bind on this view throws
        // instead of making another binding.
        this.mboundView0.setTag(null);
        this.rbWx = (RadioButton) bindings[5];
        this.rbZfb = (RadioButton) bindings[3];
        this.tvCancel = (TextView) bindings[6];
        this.tvMoney = (TextView) bindings[1];
        this.tvPay = (TextView) bindings[7];
        // Attaches this binding to the root so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Releases the lock before scheduling a pass. That pass runs executeBindings, which clears
        // the bit.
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
            // Read and clear happen in one locked step, so a request made during the pass sets the
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BottomPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only if asked, and builds this
        // binding. The component is forwarded as given, even when null.
        return (BottomPayBinding)DataBindingUtil.<BottomPayBinding>inflate(inflater, com.zennoria.repairhui.R.layout.bottom_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the root's layout params from a parent are not applied
        // before bind checks the tag.
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.bottom_pay, null, false), bindingComponent);
    }
    @NonNull
    public static BottomPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag throws, and the message shows that tag, for example "null" for
        // a root this class has already bound.
        if (!"layout/bottom_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomPayBinding(bindingComponent, view);
    }
}
