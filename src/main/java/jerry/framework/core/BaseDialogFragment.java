/*
 * Provides a base dialog fragment that registers with the default EventBus in onCreate and
 * unregisters in onDestroyView. Every show overload funnels into show(transaction, tag), which
 * does nothing when the host is finishing, the fragment is already added, or isShowing is set.
 * Otherwise it sets isShowing and commits allowing state loss. dismiss is routed through
 * dismissAllowingStateLoss. The no-title and outside-touch settings are kept in fields, so they
 * still take effect when set before the dialog exists.
 */
package jerry.framework.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Window;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 对话框基类：封装了eventBus注册与解除、加入isShowing标志位等逻辑
 */
public class BaseDialogFragment extends DialogFragment {
    protected Activity activity;
    protected EventBus eventBus;
    protected Application application;
    private boolean cancelableOnTouchOutside = true;

    private boolean noTitle;
    /**
     * Prevents adding the same dialog twice before the transaction runs. Cleared on dismiss, when
     * the view goes (also after back or a touch outside), or through setIsShowing.
     */
    private boolean isShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Requires the fragment to be attached here; getActivity() is dereferenced without a
        // check.
        application = activity.getApplication();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
        eventBus.unregister(this);
    }


    @Override
    public void dismissAllowingStateLoss() {
        isShowing = false;
        try {
            // Any exception thrown while dismissing is printed and swallowed, so callers never see
            // it.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求把title去掉
     */
    public void requestNoTitle() {
        Dialog dialog = getDialog();
        // The flag lets getLayoutInflater apply STYLE_NO_TITLE when the dialog is built later; if
        // a dialog already exists, the feature is also requested now.
        noTitle = true;
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * 点击外部是否可以取消dialog
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Reapplies the stored value, since setCanceledOnTouchOutside may have run before the
            // dialog was created.
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        }
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        if (noTitle) {
            // Applied here because the style must be set before the dialog is built from this
            // inflater call.
            setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        }
        return super.getLayoutInflater(savedInstanceState);
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * 如果不传TAG，则默认用类名
     */
    public void show(FragmentManager fm) {
        // Using the class name as the tag means two instances of the same class share one tag.
        show(fm, this.getClass().getName());
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        if (fm != null) {
            show(fm.beginTransaction(), tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 when nothing is committed; otherwise returns the commit identifier.
        int result = 0;
        if (getActivity() != null && getActivity().isFinishing()) {
            return result;
        }
        try {
            // The isShowing check covers the gap where add has been committed but not yet
            // executed, so isAdded() is still false.
            if (!this.isAdded() && transaction != null && !isShowing) {
                isShowing = true;
                transaction.add(this, tag);
                result = transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    protected void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(String type) {

    }
}
