/*
 * Shows the signed-in user's repair orders for one status as a paged, pull-to-refresh list, with
 * an optional date filter. initViews reads the status from the fragment arguments and installs a
 * refresh listener. The listener sets mPageIndex and calls loadOrders, which fetches that page
 * from OrderApi and either replaces or extends mDatas. ItemHolder renders each row from mDatas.
 * The event handlers and setDate start the list again from page 0 after an order changes or the
 * date changes. getFragmentPagerItem builds the tab and stores its status in the bundle that
 * initViews later reads.
 */
package com.zennoria.repairhui.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ItemOrderBinding;
import com.zennoria.repairhui.event.ChooseProviderSuccessEvent;
import com.zennoria.repairhui.event.EvaluateProviderSuccessEvent;
import com.zennoria.repairhui.event.ModifyOrderSuccessEvent;
import com.zennoria.repairhui.event.NewRepairSuccessEvent;
import com.zennoria.repairhui.event.PaySuccessEvent;
import com.zennoria.repairhui.event.RechooseProviderSuccessEvent;
import com.zennoria.repairhui.event.RevokeOrderEventSuccess;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.ServiceProvider;
import com.zennoria.repairhui.network.OrderApi;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import jerry.framework.constants.ConstantValues;
import jerry.framework.core.BaseListFragment;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.pull.BaseViewHolder;
import jerry.framework.widget.pull.PullToRefreshRecycler;

public class OrderListFragment extends BaseListFragment<Order> {
    /**
     * Bundle key written by getFragmentPagerItem and read by initViews; both must use this same
     * constant for the status to reach the fragment.
     */
    private static final String KEY_STATUS = "key_status";
    /**
     * Status filter sent with every page request; it keeps Java's default 0 when the arguments
     * carry no KEY_STATUS.
     */
    private int status;

    /**
     * Date filter sent unchanged with every page request; it stays null until setDate is called.
     */
    private String date;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        // A fragment created without arguments, or without this key, keeps the default status
        // instead of failing.
        if (bundle!=null&&bundle.containsKey(KEY_STATUS)){
            status = bundle.getInt(KEY_STATUS);
        }
        // Marks the list empty before any data arrives; loadOrders recomputes this after every
        // successful response.
        setEmpty(true);
        // Rows in this list are drawn without mItemDecoration.
        mRefreshRecycler.removeItemDecoration(mItemDecoration);
        mRefreshRecycler.setRefreshListener(action -> {
            // A pull-to-refresh starts over, anything else loads the next page
            if (action  == PullToRefreshRecycler.ACTION_PULL_REFRESH){
                mPageIndex = 0;
                loadOrders();
            }else {
                mPageIndex++;
                loadOrders();
            }
        });
        // Nothing else in initViews calls loadOrders, so the first page depends on this call. The
        // event handlers below reuse the same call to reload.
        mRefreshRecycler.setRefreshing();
    }

    /**
     * Requests page mPageIndex with the current status and date filters, so callers must set
     * mPageIndex before calling. The success callback replaces the list for page 0 and appends for
     * later pages.
     */
    private void loadOrders(){
        OrderApi.getInstance().getOrderListWithUser(status,date,mPageIndex)
                .subscribe(orders -> {
                    mRefreshRecycler.onRefreshCompleted();
                    // Load-more stays on only when a full page came back. If PAGE_SIZE were 10, a
                    // reply of 10 orders enables it, while 7 orders, an empty list or null turns
                    // it off because no further page is expected.
                    mRefreshRecycler.setLoadMoreEnabled(orders!=null&&orders.size() == ConstantValues.PAGE_SIZE);
                    // Page 0 comes from a pull-refresh, setDate or an event reload and replaces
                    // all rows; higher pages are appended after the rows already shown.
                    if (mPageIndex == 0)
                        resetData(orders);
                    else
                        putData(orders);
                    // The empty state is judged on the whole accumulated list, not only on this
                    // page, so an empty later page does not blank the screen.
                    setEmpty(mDatas.isEmpty()
                    );
                }, throwable -> {
                    // On failure the current rows stay as they are. The refresh indicator is
                    // stopped, a failed next page is asked for again on the next load-more, and
                    // the error message is shown.
                    mRefreshRecycler.onRefreshCompleted();
                    // Undoes the increment made by the load-more branch, so the next load-more
                    // requests the same page index again instead of skipping it.
                    if (mPageIndex > 0)
                        mPageIndex--;
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemOrderBinding.inflate(getActivity().getLayoutInflater(),parent,false));
    }

    /**
     * Returns the provider of the first offer that is selected and has a provider. It returns null
     * when there are no offers or none qualify; if several offers are selected, the earliest one
     * in the list wins.
     */
    private ServiceProvider getProvider(Order order){
        if (order.getOffers()!=null&&order.getOffers().size()>0){
            for (Offer offer:order.getOffers()){
                if (offer.isSelected()&&offer.getProvider()!=null)
                    return offer.getProvider();
            }
        }
        return null;
    }

    /**
     * Binds one order row. Every view is set on each bind, because recycled holders still show the
     * previous order's values.
     */
    class ItemHolder extends BaseViewHolder<ItemOrderBinding>{

        public ItemHolder(ItemOrderBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            // A null product leaves the title and address empty.
            Order order = mDatas.get(position);
            mItemBinding.tvOrderNo.setText(order.getId());
            if (order.getProduct()!=null){
                // Title is brand and model joined by one space.
                mItemBinding.tvTitle.setText(order.getProduct().getBrand()+ " "+order.getProduct().getModel());
                mItemBinding.tvAddress.setText(order.getProduct().getAddress());
            }else{
                mItemBinding.tvTitle.setText("");
                mItemBinding.tvAddress.setText("");
            }
            // Creation time is shown as date plus hours and minutes.
            mItemBinding.tvTime.setText(StringUtil.formatDate(order.getCreatedAt(),"yyyy-MM-dd HH:mm"));
            ServiceProvider provider = getProvider(order);
            if (provider!=null){
                // The shop line is shown only when a selected provider exists. It is hidden
                // otherwise, so a recycled row cannot keep another order's provider.
                mItemBinding.tvServiceShop.setText("已选 "+provider.getName()+" 为您服务");
                mItemBinding.tvServiceShop.setVisibility(View.VISIBLE);
            }else{
                mItemBinding.tvServiceShop.setVisibility(View.GONE);
            }
            // Resets the label colour and visibility to their defaults first. The cases that need
            // red set it again, and STATUS_NORMAL hides the label and icon entirely.
            mItemBinding.tvStatus.setTextColor(getResources().getColor(R.color.grey_deep));
            mItemBinding.tvStatus.setVisibility(View.VISIBLE);
            // Each case picks the status icon, the label text and the description line for one
            // order status.
            switch (order.getStatus()){
                case Order.STATUS_NORMAL:
                    mItemBinding.ivStatus.setVisibility(View.GONE);
                    mItemBinding.tvStatus.setVisibility(View.GONE);
                    mItemBinding.tvDesc.setText("");
                    break;
                case Order.STATUS_PRICING:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_pricing_status);
                    mItemBinding.tvStatus.setText("报价中");
                    // The offer count counts a null or empty offer list as 0. For example, three
                    // offers give a count of 3.
                    mItemBinding.tvDesc.setText("已有"+(order.getOffers()==null||order.getOffers().size()<=0?0:order.getOffers().size())+"个服务商报价");
                    mItemBinding.tvStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
                case Order.STATUS_CANCELED:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_canceled_status);
                    mItemBinding.tvStatus.setText("已撤销");
                    mItemBinding.tvDesc.setText("");
                    break;
                case Order.STATUS_WAIT_DISPATCH:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_wait_dispatch_status);
                    mItemBinding.tvStatus.setText("待派工");
                    mItemBinding.tvStatus.setTextColor(getResources().getColor(R.color.red));
                    mItemBinding.tvDesc.setText("服务商还没有派工");
                    break;
                case Order.STATUS_REPAIRING:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_processing_status);
                    // Once a repair man is assigned, the label shows his phone and the description
                    // shows his name instead of the status text. The wait-pay, completed and
                    // wait-evaluate cases below follow the same rule.
                    if (order.getRepairMan()!=null){
                        mItemBinding.tvStatus.setText("电话："+order.getRepairMan().getPhone());
                        mItemBinding.tvDesc.setText("维修员："+order.getRepairMan().getName());
                    }else{
                        mItemBinding.tvStatus.setText("已派工");
                        mItemBinding.tvDesc.setText("");
                    }
                    break;
                case Order.STATUS_WAIT_PAY:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_wait_pay_status);
                    if (order.getRepairMan()!=null){
                        mItemBinding.tvStatus.setText("电话："+order.getRepairMan().getPhone());
                        mItemBinding.tvDesc.setText("维修员："+order.getRepairMan().getName());
                    }else {
                        mItemBinding.tvStatus.setText("待支付");
                        mItemBinding.tvDesc.setText("");
                    }
                    break;
                case Order.STATUS_CLOSED:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_closed_status);
                    mItemBinding.tvStatus.setText("已关闭");
                    mItemBinding.tvDesc.setText("");
                    break;
                case Order.STATUS_COMPLETED:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_completed_status);
                    if (order.getRepairMan()!=null){
                        mItemBinding.tvStatus.setText("电话："+order.getRepairMan().getPhone());
                        mItemBinding.tvDesc.setText("维修员："+order.getRepairMan().getName());
                    }else {
                        mItemBinding.tvStatus.setText("已完成");
                        mItemBinding.tvDesc.setText("");
                    }
                    break;
                case Order.STATUS_WAIT_EVALUATE:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_wait_evaluate_status);
                    if (order.getRepairMan()!=null){
                        mItemBinding.tvStatus.setText("电话："+order.getRepairMan().getPhone());
                        mItemBinding.tvDesc.setText("维修员："+order.getRepairMan().getName());
                    }else {
                        mItemBinding.tvStatus.setText("待评价");
                        mItemBinding.tvDesc.setText("");
                    }
                    break;
            }
        }

        @Override
        public void onItemClick(int position) {
            // Opens the detail screen for the tapped order object.
            OrderDetailActivity.start(getActivity(),mDatas.get(position));
        }
    }

    /**
     * Changing the date restarts at page 0 and calls loadOrders directly, so the rows are replaced
     * without going through the refresh indicator.
     */
    public void setDate(String date) {
        this.date = date;
        mPageIndex = 0;
        loadOrders();
    }

    /**
     * Each handler runs on the main thread and restarts the list through setRefreshing, so an
     * order changed on another screen shows its new state here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RevokeOrderEventSuccess event) {
        mRefreshRecycler.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ChooseProviderSuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RechooseProviderSuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PaySuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EvaluateProviderSuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ModifyOrderSuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(NewRepairSuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    /**
     * Builds a pager tab for one status. The title comes from the status, and statuses without a
     * case here, such as normal, canceled or closed, keep the all-orders title. The status is
     * stored under KEY_STATUS so that initViews picks it up.
     */
    public static FragmentPagerItem getFragmentPagerItem(int status){
        String title = "全部订单";
        switch (status){
            case Order.STATUS_PRICING:
                title = "报价中";
                break;
            case Order.STATUS_WAIT_DISPATCH:
                title = "待派工";
                break;
            case Order.STATUS_REPAIRING:
                title = "已派工";
                break;
            case Order.STATUS_WAIT_PAY:
                title = "待支付";
                break;
            case Order.STATUS_WAIT_EVALUATE:
                title = "待评价";
                break;
            case Order.STATUS_COMPLETED:
                title = "已完成";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS,status);
        return FragmentPagerItem.of(title,OrderListFragment.class,bundle);
    }
}
