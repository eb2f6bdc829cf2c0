/*
 * Shows one offer's provider, with its name, address, rating and photo, above three tabbed pages,
 * and lets the user pick that provider for the order. The Offer comes in as a Parcelable, along
 * with whether the order is sent in and the order id. initViews unpacks them and wires the button
 * to chooseProvider. A successful choice shows a tip, posts ChooseProviderSuccessEvent with the
 * order id and closes the screen.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityServiceProviderDetailBinding;
import com.zennoria.repairhui.event.ChooseProviderSuccessEvent;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.ServiceProvider;
import com.zennoria.repairhui.network.OrderApi;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.ToastUtil;

/**
 * 服务商详情：the offer's diagnosis, the provider's introduction and its evaluations, and choosing
 * this provider for the order.
 */
@ContentView(R.layout.activity_service_provider_detail)
public class ServiceProviderDetailActivity extends BaseActivity<ActivityServiceProviderDetailBinding> {
    private static final String KEY_OFFER = "key_offer";
    private static final String KEY_SEND_REPAIR = "key_send_repair";
    private static final String KEY_ORDER_ID = "key_order_id";
    /**
     * Tab titles by position: they must stay in the order of the fragments array built in
     * initViews.
     */
    private static final String[] TITLES = {"问题诊断", "服务商介绍", "用户评价"};

    /**
     * One dialog per screen, shown when the request is subscribed and dismissed on both success
     * and error.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();

    public static void start(Context context, Offer offer, boolean isSendRepair, String orderId) {
        Intent intent = new Intent(context, ServiceProviderDetailActivity.class);
        intent.putExtra(KEY_OFFER, offer);
        intent.putExtra(KEY_SEND_REPAIR, isSendRepair);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("服务商详情");
        // The Offer is rebuilt from the intent through Offer.CREATOR, with its provider and
        // content inside it.
        Offer offer = getIntent().getParcelableExtra(KEY_OFFER);
        String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        ServiceProvider provider = offer.getProvider();

        mViewBinding.tvName.setText(provider.getName());
        mViewBinding.tvAddress.setText(provider.getAddress());
        mViewBinding.ratingBar.setRating(provider.getScore().getAvg());
        // photo holds an image URL, handed to the view as a Uri.
        mViewBinding.ivImage.setImageURI(Uri.parse(provider.getPhoto()));

        Fragment[] fragments = {
                ProblemDiagnoseFragment.getInstance(this, offer.getContent()),
                ServiceProviderInfoFragment.getInstance(this, provider),
                CustomEvaluateListFragment.getInstance(this, provider)};
        // A limit equal to the page count, 3, keeps every page alive once it is created, so
        // switching tabs does not rebuild any of them.
        mViewBinding.vpContent.setOffscreenPageLimit(fragments.length);
        mViewBinding.vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tab strip takes its titles from the adapter's getPageTitle.
        mViewBinding.tabLayout.setViewPager(mViewBinding.vpContent);

        // A send-in order goes to the provider's address, so the user is told where to send it.
        String tip = getIntent().getBooleanExtra(KEY_SEND_REPAIR, false)
                ? "选择服务商成功，请将设备寄至：" + provider.getAddress() : "选择服务商成功";
        // The tip is fixed when the screen opens; for a send-in order it ends with the provider's
        // address.
        mViewBinding.btnChoose.setOnClickListener(v -> chooseProvider(orderId, provider.getId(), tip));
    }

    private void chooseProvider(String orderId, String providerId, String tip) {
        OrderApi.getInstance().choseProvider(orderId, providerId)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    ToastUtil.showToast(tip);
                    // The event carries the order id so listeners can tell which order now has a
                    // provider.
                    mEventBus.post(new ChooseProviderSuccessEvent(orderId));
                    finish();
                }, e -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(e.getMessage());
                });
    }
}
