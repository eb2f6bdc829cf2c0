/*
 * Shows a service provider's introduction: getInstance stores the provider in the arguments, and
 * initViews reads it back into tvInfo.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.FragmentServiceProviderInfoBinding;
import com.zennoria.repairhui.model.ServiceProvider;

import jerry.framework.core.BaseFragment;
import jerry.framework.core.ContentView;

@ContentView(R.layout.fragment_service_provider_info)
public class ServiceProviderInfoFragment extends BaseFragment<FragmentServiceProviderInfoBinding> {
    private static final String KEY_PROVIDER = "key_provider";

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_PROVIDER)) {
            ServiceProvider provider = bundle.getParcelable(KEY_PROVIDER);
            // If the provider or its info is missing, tvInfo keeps the layout's own text; an empty
            // description shows the no-introduction placeholder.
            if (provider != null && provider.getInfo() != null) {
                mViewBinding.tvInfo.setText(TextUtils.isEmpty(provider.getInfo().getDescription()) ? "暂无介绍" : provider.getInfo().getDescription());
            }
        }
    }

    /**
     * Created through Fragment.instantiate, so the provider arrives as an argument rather than
     * through a constructor.
     */
    public static Fragment getInstance(Context context, ServiceProvider provider) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PROVIDER, provider);
        return Fragment.instantiate(context, ServiceProviderInfoFragment.class.getName(), bundle);
    }
}
