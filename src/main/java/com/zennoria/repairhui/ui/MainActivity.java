/*
 * The app's home screen: a pager holding the manage and mine pages, switched only by the two tab
 * labels. It also runs the unread-notice badge and reacts to a rejected token. selectTab keeps the
 * page and the label states in step. The cycle location started in initViews is stopped in
 * onDestroy, so it runs as long as this activity does.
 */
package com.zennoria.repairhui.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.ActivityMainBinding;
import com.zennoria.repairhui.event.RefreshNotifyCount;
import com.zennoria.repairhui.ui.manage.ManageFragment;
import com.zennoria.repairhui.ui.user.LoginCodeActivity;
import com.zennoria.repairhui.ui.user.MineFragment;
import com.zennoria.repairhui.util.SyncLocationManager;
import com.zennoria.repairhui.widget.GuideTipDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.event.InvalidTokenEvent;
import jerry.framework.util.ActivityStack;

/**
 * 主界面：管理、我的两个标签页。Keeps the cycle location running while it lives.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Built once with the activity. Index 0 is ManageFragment and 1 is MineFragment, the positions
     * selectTab uses.
     */
    private final Fragment[] fragments = {new ManageFragment(), new MineFragment()};

    @Override
    protected void initViews() {
        super.initViews();
        // Swiping is turned off so the page changes only through selectTab, which also updates the
        // labels.
        mViewBinding.vpContent.setCanScroll(false);
        mViewBinding.vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        mViewBinding.tvTabManage.setOnClickListener(v -> selectTab(0));
        mViewBinding.tvTabMine.setOnClickListener(v -> selectTab(1));
        // Selecting tab 0 at start marks the manage label as selected to match the first page.
        selectTab(0);

        SyncLocationManager.getInstance().startCycleLocation();
        // The guide tip shows once, on the first start.
        if (!AppCookie.isShowedGuide()) {
            new GuideTipDialog(this).show();
            AppCookie.setShowedGuide();
        }
    }

    private void selectTab(int position) {
        // false switches pages without the scroll animation.
        mViewBinding.vpContent.setCurrentItem(position, false);
        mViewBinding.tvTabManage.setSelected(position == 0);
        mViewBinding.tvTabMine.setSelected(position == 1);
    }

    /**
     * MineFragment posts the unread count; 0 hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RefreshNotifyCount event) {
        // With 3 unread the badge shows "3"; with 0 it is hidden, though its text is still set to
        // "0".
        mViewBinding.tvNotifyCount.setVisibility(event.unReadCount > 0 ? View.VISIBLE : View.GONE);
        mViewBinding.tvNotifyCount.setText(String.valueOf(event.unReadCount));
    }

    /**
     * The server no longer takes the saved token: the user is cleared and has to log in again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(InvalidTokenEvent event) {
        // A token event that reaches an activity which is already finishing is ignored.
        if (isFinishing()) {
            return;
        }
        // The user is cleared first, then every screen closes. MainActivity starts again and login
        // opens on top of it, so leaving login lands on the home screen.
        UserManager.getInstance().clear();
        ActivityStack.getInstance().finishAll();
        startActivity(MainActivity.class);
        startActivity(LoginCodeActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SyncLocationManager.getInstance().stopCycleLocation();
    }
}
