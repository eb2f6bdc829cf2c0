/*
 * Binding for a layout with no variables and no observed fields: bind wraps the given root view,
 * and every override reports nothing pending, ignores changes and accepts any variable without
 * keeping it.
 */
package jerry.framework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for activity_notice_detail, which DataBinderMapper names and no screen shows: it holds
 * no views and binds nothing.
 */
public class ActivityNoticeDetailBinding extends ViewDataBinding {

    private ActivityNoticeDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, so onFieldChange is never handed one.
        super(bindingComponent, root, 0);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id, so a caller setting one sees success even though the
        // value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityNoticeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return new ActivityNoticeDetailBinding(bindingComponent, view);
    }
}
