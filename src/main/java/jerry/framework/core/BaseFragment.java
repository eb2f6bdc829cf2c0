/*
 * Provides a base fragment that chooses its layout from @ContentView on the nearest annotated
 * class. It inflates through data binding when that class extends a parameterized base, and falls
 * back to a plain inflate otherwise. It registers with the default EventBus in onCreate and
 * unregisters in onDestroy. initViews binds ButterKnife and finds the fragment's own toolbar and
 * title view. Helper methods reach the host activity's title, toolbar and menu inflater.
 */
package jerry.framework.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jerry.framework.R;

/**
 * Fragment基类：封装了registerBus、initView等公共逻辑
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected Activity mActivity;
    protected Application mApplication;
    protected EventBus mEventBus;
    protected TextView tvTitle;
    protected Toolbar mToolbar;
    /**
     * Written as a side effect of getLayoutId and read only after that call in onCreateView.
     */
    private boolean isDataBinding;
    protected T mViewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Requires an attached activity; getActivity() is dereferenced without a check.
        mApplication = mActivity.getApplication();
        mEventBus = EventBus.getDefault();
        // Paired with unregister in onDestroy, so a view rebuilt from the back stack still hears
        // events.
        mEventBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // This first getLayoutId call also sets isDataBinding, so the next branch reads an
        // up-to-date flag. For example, a fragment annotated with @ContentView that extends
        // BaseFragment<SomeBinding> returns the id and sets the flag to true.
        if (getLayoutId() == 0) {
            // With no annotation found, Fragment's default view is used.
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else if (isDataBinding) {
            // Passing false for attach leaves adding the root to the container to the fragment
            // machinery.
            mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            view = mViewBinding.getRoot();
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        initViews(view);
        return view;
    }

    protected int getLayoutId() {
        // Stops at Fragment, so annotations on Fragment or its own superclasses are never read.
        Class<?> clazz = this.getClass();
        int layoutId = 0;
        while (clazz != Fragment.class) {
            ContentView contentView = clazz.getAnnotation(ContentView.class);
            if (contentView != null) {
                this.isDataBinding = isDataBindingChild(clazz);
                layoutId = contentView.value();
                break;
            }
            clazz = clazz.getSuperclass();
        }
        return layoutId;
    }

    private boolean isDataBindingChild(Class clazz) {
        Type genericSuperclass = clazz.getGenericSuperclass();
        return (genericSuperclass instanceof ParameterizedType) && (((ParameterizedType) genericSuperclass).getActualTypeArguments().length > 0);
    }

    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // The toolbar lookup is limited to this fragment's view; the activity's toolbar comes from
        // getActivityToolBar.
        mToolbar = ButterKnife.findById(view, R.id.toolbar);
        tvTitle = ButterKnife.findById(view, R.id.toolbar_title);
        if (mToolbar != null) {
            // A transparent drawable fills the navigation icon slot while drawing nothing.
            mToolbar.setNavigationIcon(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    /**
     * 设置title
     */
    public void setTitle(int titleId) {
        // getString needs the fragment attached to a context.
        setTitle(getString(titleId));
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setActivityTitle(int titleId) {
        // A host that is not a BaseActivity is silently ignored.
        if (mActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mActivity;
            baseActivity.setTitle(titleId);
        }
    }

    /**
     * 获取activity 支配的menu inflater
     *
     * @return MenuInflater
     */
    public MenuInflater getActivitySupportMenuInflater() {
        // The local variable shadows the field and reads the current host rather than the one
        // captured in onCreate.
        Activity mActivity = getActivity();
        if (mActivity instanceof AppCompatActivity) {
            return mActivity.getMenuInflater();
        } else if (mActivity == null) {
            throw new RuntimeException("mActivity is null");
        } else {
            throw new RuntimeException("mActivity is not instanceof AppCompatActivity " + mActivity.toString());
        }
    }

    public Toolbar getActivityToolBar() {
        Activity mActivity = getActivity();
        if (mActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mActivity;
            return baseActivity.getToolBar();
        } else if (mActivity == null) {
            throw new RuntimeException("mActivity is null");
        } else {
            throw new RuntimeException("mActivity is not instanceof BaseActivity " + mActivity.toString());
        }
    }

    protected void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(String type) {

    }
}
