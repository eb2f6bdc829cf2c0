/*
 * Shows the About screen with its title and the app's version name, prefixed with "v".
 */
package com.zennoria.repairhui.ui.user;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityAboutBinding;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.util.AppUtil;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("关于惠修");
        mViewBinding.tvVersion.setText("v" + AppUtil.getVersionName());
    }
}
