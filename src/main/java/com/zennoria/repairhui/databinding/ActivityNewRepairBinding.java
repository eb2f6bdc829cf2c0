/*
 * Binds the new-repair layout to typed fields for its 39 views with ids plus the root
 * LinearLayout. These include text inputs, choice rows, radio buttons, a ViewFlipper, a
 * RecyclerView, the custom RecordButton and VoiceView widgets, two next-step buttons and a submit
 * button. mapBindings walks the inflated tree and puts each view whose id is in the static table
 * at that table's index. The constructor then casts each slot to its field type, so a layout view
 * of another class fails with ClassCastException there. The static inflate and bind overloads all
 * lead to the constructor, and bind checks the root's layout tag first. With no variables or
 * expressions, the dirty flag only marks a pending rebind, and executeBindings clears it without
 * touching any view.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.widget.RecordButton;
import com.zennoria.repairhui.widget.VoiceView;

public class ActivityNewRepairBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_product, 1);
        sViewsWithIds.put(R.id.tv_problem, 2);
        sViewsWithIds.put(R.id.tv_contact, 3);
        sViewsWithIds.put(R.id.view_flipper, 4);
        sViewsWithIds.put(R.id.view_add_product, 5);
        sViewsWithIds.put(R.id.ll_choose_product_type, 6);
        sViewsWithIds.put(R.id.tv_choose_product_type, 7);
        sViewsWithIds.put(R.id.ll_address, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(R.id.et_address_extra, 10);
        sViewsWithIds.put(R.id.tv_optional, 11);
        sViewsWithIds.put(R.id.ll_optional, 12);
        sViewsWithIds.put(R.id.et_brand, 13);
        sViewsWithIds.put(R.id.et_model, 14);
        sViewsWithIds.put(R.id.ll_choose_buy_time, 15);
        sViewsWithIds.put(R.id.tv_buy_time, 16);
        sViewsWithIds.put(R.id.et_alias, 17);
        sViewsWithIds.put(R.id.btn_next_step_0, 18);
        sViewsWithIds.put(R.id.view_choose_product, 19);
        sViewsWithIds.put(R.id.ll_choose_product, 20);
        sViewsWithIds.put(R.id.tv_choose_product, 21);
        sViewsWithIds.put(R.id.tv_add_product, 22);
        sViewsWithIds.put(R.id.tv_record, 23);
        sViewsWithIds.put(R.id.voice_view, 24);
        sViewsWithIds.put(R.id.tv_voice_time, 25);
        sViewsWithIds.put(R.id.pb_voice, 26);
        sViewsWithIds.put(R.id.tv_delete, 27);
        sViewsWithIds.put(R.id.rv_pics, 28);
        sViewsWithIds.put(R.id.tv_pic_num, 29);
        sViewsWithIds.put(R.id.et_remark, 30);
        sViewsWithIds.put(R.id.tv_remark_num, 31);
        sViewsWithIds.put(R.id.btn_next_step_1, 32);
        sViewsWithIds.put(R.id.et_contact_name, 33);
        sViewsWithIds.put(R.id.et_contact_phone, 34);
        sViewsWithIds.put(R.id.rb_onsite_repair, 35);
        sViewsWithIds.put(R.id.rb_send_repair, 36);
        sViewsWithIds.put(R.id.tv_start_time, 37);
        sViewsWithIds.put(R.id.tv_end_time, 38);
        sViewsWithIds.put(R.id.btn_submit, 39);
    }

    @NonNull
    public final Button btnNextStep0;
    @NonNull
    public final Button btnNextStep1;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etAddressExtra;
    @NonNull
    public final EditText etAlias;
    @NonNull
    public final EditText etBrand;
    @NonNull
    public final EditText etContactName;
    @NonNull
    public final EditText etContactPhone;
    @NonNull
    public final EditText etModel;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llChooseBuyTime;
    @NonNull
    public final LinearLayout llChooseProduct;
    @NonNull
    public final LinearLayout llChooseProductType;
    @NonNull
    public final LinearLayout llOptional;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar pbVoice;
    @NonNull
    public final RadioButton rbOnsiteRepair;
    @NonNull
    public final RadioButton rbSendRepair;
    @NonNull
    public final RecyclerView rvPics;
    @NonNull
    public final TextView tvAddProduct;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvBuyTime;
    @NonNull
    public final TextView tvChooseProduct;
    @NonNull
    public final TextView tvChooseProductType;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvOptional;
    @NonNull
    public final TextView tvPicNum;
    @NonNull
    public final TextView tvProblem;
    @NonNull
    public final TextView tvProduct;
    /**
     * This field is typed as the custom RecordButton, so the view with id tv_record must be that
     * class in the layout even though its prefix suggests a TextView.
     */
    @NonNull
    public final RecordButton tvRecord;
    @NonNull
    public final TextView tvRemarkNum;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvVoiceTime;
    @NonNull
    public final LinearLayout viewAddProduct;
    @NonNull
    public final LinearLayout viewChooseProduct;
    @NonNull
    public final ViewFlipper viewFlipper;
    /**
     * Slot 24 is cast to the custom VoiceView, so the view with id voice_view must use that class.
     */
    @NonNull
    public final VoiceView voiceView;

    public ActivityNewRepairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange returning false for every change.
        super(bindingComponent, root, 0);
        // There are 40 slots: the 39 ids from the table plus the root at index 0. Each view with
        // an id that mapBindings finds lands at the index given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.btnNextStep0 = (Button) bindings[18];
        this.btnNextStep1 = (Button) bindings[32];
        this.btnSubmit = (Button) bindings[39];
        this.etAddressExtra = (EditText) bindings[10];
        this.etAlias = (EditText) bindings[17];
        this.etBrand = (EditText) bindings[13];
        this.etContactName = (EditText) bindings[33];
        this.etContactPhone = (EditText) bindings[34];
        this.etModel = (EditText) bindings[14];
        this.etRemark = (EditText) bindings[30];
        this.llAddress = (LinearLayout) bindings[8];
        this.llChooseBuyTime = (LinearLayout) bindings[15];
        this.llChooseProduct = (LinearLayout) bindings[20];
        this.llChooseProductType = (LinearLayout) bindings[6];
        this.llOptional = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that bind checked means a second bind on this root throws instead of
        // creating a second binding.
        this.mboundView0.setTag(null);
        this.pbVoice = (ProgressBar) bindings[26];
        this.rbOnsiteRepair = (RadioButton) bindings[35];
        this.rbSendRepair = (RadioButton) bindings[36];
        this.rvPics = (RecyclerView) bindings[28];
        this.tvAddProduct = (TextView) bindings[22];
        this.tvAddress = (TextView) bindings[9];
        this.tvBuyTime = (TextView) bindings[16];
        this.tvChooseProduct = (TextView) bindings[21];
        this.tvChooseProductType = (TextView) bindings[7];
        this.tvContact = (TextView) bindings[3];
        this.tvDelete = (TextView) bindings[27];
        this.tvEndTime = (TextView) bindings[38];
        this.tvOptional = (TextView) bindings[11];
        this.tvPicNum = (TextView) bindings[29];
        this.tvProblem = (TextView) bindings[2];
        this.tvProduct = (TextView) bindings[1];
        this.tvRecord = (RecordButton) bindings[23];
        this.tvRemarkNum = (TextView) bindings[31];
        this.tvStartTime = (TextView) bindings[37];
        this.tvVoiceTime = (TextView) bindings[25];
        this.viewAddProduct = (LinearLayout) bindings[5];
        this.viewChooseProduct = (LinearLayout) bindings[19];
        this.viewFlipper = (ViewFlipper) bindings[4];
        this.voiceView = (VoiceView) bindings[24];
        setRootTag(root);
        // This sets the dirty flags to 1, overwriting the all-ones value from the initializer,
        // which ran after super() returned. It then asks the base class for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and it stays set until executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reports true from construction or from invalidateAll until the next
            // executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen under one lock, so an invalidateAll from another thread lands
        // either before the read or after the reset, never between them. The value read is not
        // used, since there are no expressions to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityNewRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil. To supply a different one, call
        // the four-argument overload directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_new_repair, attaching it to root only when
        // attachToRoot is true, and returns the binding for it.
        return (ActivityNewRepairBinding) DataBindingUtil.<ActivityNewRepairBinding>inflate(inflater, R.layout.activity_new_repair, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the view detached. bind then
        // checks its tag before the binding is constructed.
        return bind(inflater.inflate(R.layout.activity_new_repair, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewRepairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewRepairBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/activity_new_repair_0. A null tag or any other tag throws
        // a RuntimeException whose message includes the tag that was found.
        if (!"layout/activity_new_repair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewRepairBinding(bindingComponent, view);
    }
}
