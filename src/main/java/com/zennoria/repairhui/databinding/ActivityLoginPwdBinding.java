/*
 * Binds the password-login layout to typed view fields, so callers can reach the phone and
 * password inputs, the two check boxes, the two text views and the login button without looking
 * each one up. The static id table feeds mapBindings, which fills an array that the constructor
 * casts into fields. Every static inflate and bind overload ends by constructing this class. The
 * layout has no binding variables or expressions, so the dirty-flag cycle only records whether a
 * rebind is pending and writes nothing to the views: invalidateAll sets a bit and executeBindings
 * clears it.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.repairhui.R;

public class ActivityLoginPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_pwd, 2);
        sViewsWithIds.put(R.id.cb_toggle_pwd, 3);
        sViewsWithIds.put(R.id.cb_agree, 4);
        sViewsWithIds.put(R.id.tv_rule, 5);
        sViewsWithIds.put(R.id.tv_forgot_pwd, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
    }

    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final CheckBox cbTogglePwd;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvForgotPwd;
    @NonNull
    public final TextView tvRule;

    public ActivityLoginPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange returning false for every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[7];
        this.cbAgree = (CheckBox) bindings[4];
        this.cbTogglePwd = (CheckBox) bindings[3];
        this.etPhone = (EditText) bindings[1];
        this.etPwd = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the layout tag that bind checked, so a second bind call on the same root
        // view throws.
        this.mboundView0.setTag(null);
        this.tvForgotPwd = (TextView) bindings[6];
        this.tvRule = (TextView) bindings[5];
        setRootTag(root);
        // The field initializer for mDirtyFlags runs after super() and before this body, and gives
        // it all ones; invalidateAll then replaces that with the single bit 1.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only swaps the flags to 0 under the lock. There are no expressions to apply, but
        // hasPendingBindings returns false afterward.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginPwdBinding) DataBindingUtil.<ActivityLoginPwdBinding>inflate(inflater, R.layout.activity_login_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates without a parent and then goes through bind, so the layout tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.activity_login_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check, so a view not inflated from this layout is rejected.
        if (!"layout/activity_login_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginPwdBinding(bindingComponent, view);
    }
}
