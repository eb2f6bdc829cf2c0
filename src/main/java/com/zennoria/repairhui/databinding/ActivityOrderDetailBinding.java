/*
 * Holds typed references to the views of the activity_order_detail layout, so callers reach each
 * view through a field instead of looking it up. The static block builds a table from view id to
 * slot index. The constructor has ViewDataBinding.mapBindings walk the inflated tree once into a
 * 46-slot array, and each final field is cast from its fixed slot. Every inflate and bind factory
 * ends in the constructor, either directly or through DataBindingUtil. A single dirty flag drives
 * the rebind cycle, but executeBindings only clears it, because the class binds no values to the
 * views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.widget.VoiceView;

public class ActivityOrderDetailBinding extends ViewDataBinding {
    /**
     * Always null, so mapBindings treats the layout as having no included sub-layouts to bind
     * separately.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot in the bindings array. It is filled once in the static block
     * with slots 1 to 45, which leaves slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The six RelativeLayout bottom panels come from slots 27, 43, 34, 40, 38 and 30. Slot numbers
     * follow the id table, not the order of the fields.
     */
    @NonNull
    public final RelativeLayout bottomCompleted;
    @NonNull
    public final RelativeLayout bottomPricing;
    @NonNull
    public final RelativeLayout bottomProcessing;
    @NonNull
    public final RelativeLayout bottomWaitDispatch;
    @NonNull
    public final RelativeLayout bottomWaitEvaluate;
    @NonNull
    public final RelativeLayout bottomWaitPay;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llPics;
    @NonNull
    public final LinearLayout llRemark;
    @NonNull
    public final LinearLayout llVoice;
    /**
     * Any nonzero value means a rebind is pending: the constructor sets it to -1 and invalidateAll
     * sets it to 1. It is read and written only while holding this binding's monitor.
     */
    private long mDirtyFlags;
    /**
     * Slot 0 is the root view passed to mapBindings, and it has no entry in VIEWS_WITH_IDS.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar pbVoice;
    @NonNull
    public final RecyclerView rvProviders;
    @NonNull
    public final RecyclerView rvViews;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvAppendEvaluate;
    @NonNull
    public final TextView tvApplySoldService;
    @NonNull
    public final TextView tvBuyTime;
    @NonNull
    public final TextView tvCancelOrderPricing;
    @NonNull
    public final TextView tvCancelOrderProcessing;
    @NonNull
    public final TextView tvCancelOrderWaitDispatch;
    @NonNull
    public final TextView tvCantSolveProcessing;
    @NonNull
    public final TextView tvContactPhone;
    @NonNull
    public final TextView tvContacts;
    @NonNull
    public final TextView tvContentTip;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDeviceBrand;
    @NonNull
    public final TextView tvDeviceClassify;
    @NonNull
    public final TextView tvDispatchTip;
    @NonNull
    public final TextView tvEvaluateServiceProvider;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvMoneyPrefix;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPriceListTip;
    @NonNull
    public final TextView tvProblemRemark;
    @NonNull
    public final TextView tvPublicTime;
    @NonNull
    public final TextView tvRepairType;
    @NonNull
    public final TextView tvServiceAddress;
    @NonNull
    public final TextView tvServiceTime;
    @NonNull
    public final TextView tvUpdateOrder;
    @NonNull
    public final TextView tvVoiceTime;
    @NonNull
    public final VoiceView voiceView;

    /**
     * The view must be the layout's root. Passing 0 to super registers no observable fields, which
     * is why onFieldChange has nothing to handle.
     */
    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty while the fields are still unset. invalidateAll at the end
        // replaces this with 1 and schedules the first pass.
        this.mDirtyFlags = -1;
        // Walks the tree once, and each view whose id is in VIEWS_WITH_IDS lands at its mapped
        // slot. For example, R.id.tv_order_no maps to 2, so bindings[2] is read below as
        // tvOrderNo. The size 46 is the highest mapped slot, 45, plus one.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 46, INCLUDES, VIEWS_WITH_IDS);
        this.bottomCompleted = (RelativeLayout) bindings[27];
        this.bottomPricing = (RelativeLayout) bindings[43];
        this.bottomProcessing = (RelativeLayout) bindings[34];
        this.bottomWaitDispatch = (RelativeLayout) bindings[40];
        this.bottomWaitEvaluate = (RelativeLayout) bindings[38];
        this.bottomWaitPay = (RelativeLayout) bindings[30];
        this.ivStatus = (ImageView) bindings[9];
        this.llBottom = (LinearLayout) bindings[26];
        this.llContent = (LinearLayout) bindings[23];
        this.llPics = (LinearLayout) bindings[18];
        this.llRemark = (LinearLayout) bindings[20];
        this.llVoice = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind() matched on the root.
        this.mboundView0.setTag(null);
        this.pbVoice = (ProgressBar) bindings[17];
        this.rvProviders = (RecyclerView) bindings[24];
        this.rvViews = (RecyclerView) bindings[19];
        this.svContent = (ScrollView) bindings[1];
        this.tvAppendEvaluate = (TextView) bindings[29];
        this.tvApplySoldService = (TextView) bindings[28];
        this.tvBuyTime = (TextView) bindings[6];
        this.tvCancelOrderPricing = (TextView) bindings[44];
        this.tvCancelOrderProcessing = (TextView) bindings[35];
        this.tvCancelOrderWaitDispatch = (TextView) bindings[41];
        this.tvCantSolveProcessing = (TextView) bindings[37];
        this.tvContactPhone = (TextView) bindings[11];
        this.tvContacts = (TextView) bindings[10];
        this.tvContentTip = (TextView) bindings[22];
        this.tvDesc = (TextView) bindings[36];
        this.tvDeviceBrand = (TextView) bindings[4];
        this.tvDeviceClassify = (TextView) bindings[3];
        this.tvDispatchTip = (TextView) bindings[42];
        this.tvEvaluateServiceProvider = (TextView) bindings[39];
        this.tvModel = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[33];
        this.tvMoneyPrefix = (TextView) bindings[32];
        this.tvOrderNo = (TextView) bindings[2];
        this.tvPay = (TextView) bindings[31];
        this.tvPriceListTip = (TextView) bindings[25];
        this.tvProblemRemark = (TextView) bindings[21];
        this.tvPublicTime = (TextView) bindings[7];
        this.tvRepairType = (TextView) bindings[8];
        this.tvServiceAddress = (TextView) bindings[12];
        this.tvServiceTime = (TextView) bindings[13];
        this.tvUpdateOrder = (TextView) bindings[45];
        this.tvVoiceTime = (TextView) bindings[16];
        this.voiceView = (VoiceView) bindings[15];
        // Stores this binding on the root view, where DataBindingUtil can find it again.
        setRootTag(root);
        // Leaves a rebind scheduled, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor guards mDirtyFlags against a concurrent executeBindings. requestRebind runs
        // after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or the last invalidateAll until the next executeBindings sets
            // the flag to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, because the class has no variable fields to
        // assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Consumes the pending flag and sets no view values, so a rebind leaves every view as it
        // was inflated.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component and otherwise behaves like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from the root's tag. With
        // attachToRoot true, the new view is also added to root.
        return (ActivityOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent. The new root
        // is then checked and wrapped through bind.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        // Binds with the default component and the same tag check as the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's root tag. Any other tag, or no tag at all,
        // throws with the tag in the message.
        if ("layout/activity_order_detail_0".equals(view.getTag())) {
            return new ActivityOrderDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        INCLUDES = null;
        // Each id appears once, so slots 1 to 45 are each used exactly once. They must match the
        // casts in the constructor: for example, R.id.bottom_pricing is put at 43 and read as
        // bottomPricing.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.sv_content, 1);
        sViewsWithIds.put(R.id.tv_order_no, 2);
        sViewsWithIds.put(R.id.tv_device_classify, 3);
        sViewsWithIds.put(R.id.tv_device_brand, 4);
        sViewsWithIds.put(R.id.tv_model, 5);
        sViewsWithIds.put(R.id.tv_buy_time, 6);
        sViewsWithIds.put(R.id.tv_public_time, 7);
        sViewsWithIds.put(R.id.tv_repair_type, 8);
        sViewsWithIds.put(R.id.iv_status, 9);
        sViewsWithIds.put(R.id.tv_contacts, 10);
        sViewsWithIds.put(R.id.tv_contact_phone, 11);
        sViewsWithIds.put(R.id.tv_service_address, 12);
        sViewsWithIds.put(R.id.tv_service_time, 13);
        sViewsWithIds.put(R.id.ll_voice, 14);
        sViewsWithIds.put(R.id.voice_view, 15);
        sViewsWithIds.put(R.id.tv_voice_time, 16);
        sViewsWithIds.put(R.id.pb_voice, 17);
        sViewsWithIds.put(R.id.ll_pics, 18);
        sViewsWithIds.put(R.id.rv_views, 19);
        sViewsWithIds.put(R.id.ll_remark, 20);
        sViewsWithIds.put(R.id.tv_problem_remark, 21);
        sViewsWithIds.put(R.id.tv_content_tip, 22);
        sViewsWithIds.put(R.id.ll_content, 23);
        sViewsWithIds.put(R.id.rv_providers, 24);
        sViewsWithIds.put(R.id.tv_price_list_tip, 25);
        sViewsWithIds.put(R.id.ll_bottom, 26);
        sViewsWithIds.put(R.id.bottom_completed, 27);
        sViewsWithIds.put(R.id.tv_apply_sold_service, 28);
        sViewsWithIds.put(R.id.tv_append_evaluate, 29);
        sViewsWithIds.put(R.id.bottom_wait_pay, 30);
        sViewsWithIds.put(R.id.tv_pay, 31);
        sViewsWithIds.put(R.id.tv_money_prefix, 32);
        sViewsWithIds.put(R.id.tv_money, 33);
        sViewsWithIds.put(R.id.bottom_processing, 34);
        sViewsWithIds.put(R.id.tv_cancel_order_processing, 35);
        sViewsWithIds.put(R.id.tv_desc, 36);
        sViewsWithIds.put(R.id.tv_cant_solve_processing, 37);
        sViewsWithIds.put(R.id.bottom_wait_evaluate, 38);
        sViewsWithIds.put(R.id.tv_evaluate_service_provider, 39);
        sViewsWithIds.put(R.id.bottom_wait_dispatch, 40);
        sViewsWithIds.put(R.id.tv_cancel_order_wait_dispatch, 41);
        sViewsWithIds.put(R.id.tv_dispatch_tip, 42);
        sViewsWithIds.put(R.id.bottom_pricing, 43);
        sViewsWithIds.put(R.id.tv_cancel_order_pricing, 44);
        sViewsWithIds.put(R.id.tv_update_order, 45);
    }
}
