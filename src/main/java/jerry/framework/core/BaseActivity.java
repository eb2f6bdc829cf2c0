/*
 * Provides a base activity that sets its content from the @ContentView annotation, using data
 * binding when the annotated class extends a parameterized base. onCreate runs in a fixed order:
 * window flag, super, setView, EventBus registration, then initViews, which sets up the toolbar
 * and ButterKnife bindings. Registration with the default EventBus is undone in onDestroy. Titles
 * go to the custom toolbar_title view rather than to the action bar's own title.
 */
package jerry.framework.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jerry.framework.R;
import jerry.framework.util.SoftInputUtil;

/**
 * activity基类：封装了registerBus、initView等公共逻辑
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected Toolbar mToolbar;
    protected Application mApplication;
    protected EventBus mEventBus;
    private TextView tvTitle;
    public T mViewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate and before any content is set; on API levels below Lollipop
        // nothing is added.
        addDrawSystemBarFlag(this);
        super.onCreate(savedInstanceState);
        // Must come before initViews, because the toolbar lookup and ButterKnife.bind need the
        // inflated layout.
        setView();
        mApplication = getApplication();
        mEventBus = EventBus.getDefault();
        // The empty onEvent below gives every subclass at least one @Subscribe method for this
        // registration.
        mEventBus.register(this);
        initViews();
    }

    /**
     * 初始化界面
     */
    protected void initViews() {
        initActionBar();
        ButterKnife.bind(this);
    }

    protected void initActionBar() {
        // Either view may be absent from the layout, so both results are null-checked before use.
        mToolbar = ButterKnife.findById(this, R.id.toolbar);
        tvTitle = ButterKnife.findById(this, R.id.toolbar_title);
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
        }
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Replaces the whole option set; DISPLAY_SHOW_TITLE is not included, so the action
            // bar's built-in title stays hidden and tvTitle shows the title.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        }
    }

    protected void setBackDisabled() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    protected void setView() {
        Class<?> clz = this.getClass();
        while (clz != Context.class) {
            ContentView contentView = clz.getAnnotation(ContentView.class);
            if (contentView != null) {
                boolean isDataBinding = isDataBindingChild(clz);
                if (isDataBinding) {
                    mViewBinding = DataBindingUtil.setContentView(this, contentView.value());
                } else {
                    setContentView(contentView.value());
                }
                break;
            }
            clz = clz.getSuperclass();
        }
    }

    private boolean isDataBindingChild(Class clazz) {
        // Checks only the annotated class's own superclass declaration; a raw superclass yields a
        // plain Class, not a ParameterizedType.
        Type genericSuperclass = clazz.getGenericSuperclass();
        return (genericSuperclass instanceof ParameterizedType) && (((ParameterizedType) genericSuperclass).getActualTypeArguments().length > 0);
    }

    @Override
    public void setTitle(int titleId) {
        // Only the custom title view is updated; calls made before initActionBar finds tvTitle are
        // dropped.
        if (tvTitle != null)
            tvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back only, so a declared parent is not launched as well.
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        // Hides the keyboard while the window is still attached, before the activity goes away.
        SoftInputUtil.hideSoftInput(this);
        super.finish();
    }

    protected void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(String type) {

    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    /**
     * Static so that activities outside this hierarchy can apply the same window flag.
     */
    public static void addDrawSystemBarFlag(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
