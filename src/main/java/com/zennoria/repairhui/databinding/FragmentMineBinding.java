/*
 * Binds the fragment_mine layout and exposes typed fields for its notification icon and count,
 * phone label, rating bar, order-center row, logout button, password and about rows, and six
 * order-status rows, each with a count label. The static table gives each of the 20 ids a slot
 * from 1 to 20. The constructor has mapBindings fill a 21-slot array, with the root at 0, and
 * casts each slot into its field. Factories inflate the layout or wrap a tagged root through bind.
 * Because no variable or observable is bound, the dirty flag only says whether a rebind is
 * waiting.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notify_center, 1);
        sViewsWithIds.put(R.id.tv_notify_num, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.rating_bar, 4);
        sViewsWithIds.put(R.id.ll_order_center, 5);
        sViewsWithIds.put(R.id.ll_pricing, 6);
        sViewsWithIds.put(R.id.tv_pricing_count, 7);
        sViewsWithIds.put(R.id.ll_wait_dispatch, 8);
        sViewsWithIds.put(R.id.tv_wait_dispatch_count, 9);
        sViewsWithIds.put(R.id.ll_repairing, 10);
        sViewsWithIds.put(R.id.tv_repairing_count, 11);
        sViewsWithIds.put(R.id.rl_wait_pay, 12);
        sViewsWithIds.put(R.id.tv_wait_pay_count, 13);
        sViewsWithIds.put(R.id.ll_wait_evaluate, 14);
        sViewsWithIds.put(R.id.tv_wait_evaluate_count, 15);
        sViewsWithIds.put(R.id.ll_completed, 16);
        sViewsWithIds.put(R.id.tv_completed_count, 17);
        sViewsWithIds.put(R.id.ll_update_pwd, 18);
        sViewsWithIds.put(R.id.ll_about, 19);
        sViewsWithIds.put(R.id.btn_logout, 20);
    }
    /**
     * -1 sets every bit, so a rebind counts as pending from the moment the field is initialised.
     * invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final ImageView ivNotifyCenter;
    @NonNull
    public final LinearLayout llAbout;
    @NonNull
    public final LinearLayout llCompleted;
    @NonNull
    public final LinearLayout llOrderCenter;
    @NonNull
    public final LinearLayout llPricing;
    @NonNull
    public final LinearLayout llRepairing;
    @NonNull
    public final LinearLayout llUpdatePwd;
    @NonNull
    public final LinearLayout llWaitDispatch;
    @NonNull
    public final LinearLayout llWaitEvaluate;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;
    /**
     * Held as a LinearLayout, so the cast in the constructor throws if the view with this id is
     * any other type.
     */
    @NonNull
    public final LinearLayout rlWaitPay;
    @NonNull
    public final TextView tvCompletedCount;
    @NonNull
    public final TextView tvNotifyNum;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPricingCount;
    @NonNull
    public final TextView tvRepairingCount;
    @NonNull
    public final TextView tvWaitDispatchCount;
    @NonNull
    public final TextView tvWaitEvaluateCount;
    @NonNull
    public final TextView tvWaitPayCount;

    /**
     * No observable fields are registered, because super gets 0, so nothing can trigger a rebind
     * through this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Reports success for any variable id without storing the value, so views change only through
     * their fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 21 is the highest slot, 20, plus one. A view missing from the tree leaves its slot
        // null, and that null is stored in its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnLogout = (Button) bindings[20];
        this.ivNotifyCenter = (ImageView) bindings[1];
        this.llAbout = (LinearLayout) bindings[19];
        this.llCompleted = (LinearLayout) bindings[16];
        this.llOrderCenter = (LinearLayout) bindings[5];
        this.llPricing = (LinearLayout) bindings[6];
        this.llRepairing = (LinearLayout) bindings[10];
        this.llUpdatePwd = (LinearLayout) bindings[18];
        this.llWaitDispatch = (LinearLayout) bindings[8];
        this.llWaitEvaluate = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping, so the same root cannot pass bind()'s tag
        // check a second time.
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[4];
        this.rlWaitPay = (LinearLayout) bindings[12];
        this.tvCompletedCount = (TextView) bindings[17];
        this.tvNotifyNum = (TextView) bindings[2];
        this.tvPhone = (TextView) bindings[3];
        this.tvPricingCount = (TextView) bindings[7];
        this.tvRepairingCount = (TextView) bindings[11];
        this.tvWaitDispatchCount = (TextView) bindings[9];
        this.tvWaitEvaluateCount = (TextView) bindings[15];
        this.tvWaitPayCount = (TextView) bindings[13];
        // Links the root view to this binding for later lookup through DataBindingUtil.
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 with a rebind requested.
        invalidateAll();
    }

    /**
     * The flag is set inside the lock and the rebind is requested outside it, so the scheduled
     * pass always finds a pending bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True after construction or invalidateAll, and false once executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Copies and clears the flags under one lock. The copied value is not otherwise used, since
     * this layout has no bound expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default DataBindingComponent.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil creates both the view tree and the binding. The tree joins root only if
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMineBinding)DataBindingUtil.<FragmentMineBinding>inflate(inflater, com.zennoria.repairhui.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, so the root's layout_ attributes are not applied until it
     * is added to a container.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zennoria.repairhui.R.layout.fragment_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view carrying any other tag, or no tag, makes this throw. The message shows what the tag
     * was.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
