/*
 * Lists the repair history of one product, page by page. start puts the product id in the intent,
 * and initViews reads it and wires pull-to-refresh. Each refresh or load-more changes mPageIndex
 * and calls loadDatas, which asks ProductApi for that page. On success it hands the rows to
 * putData and updates the empty view and load-more; on failure it steps mPageIndex back. Each row
 * shows a status icon, and tapping a row opens the order detail. A NewRepairSuccessEvent restarts
 * the list from its refresh indicator.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ItemRepairRecordBinding;
import com.zennoria.repairhui.event.NewRepairSuccessEvent;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.RepairRecord;
import com.zennoria.repairhui.network.ProductApi;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import jerry.framework.constants.ConstantValues;
import jerry.framework.core.BaseListActivity;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.pull.BaseViewHolder;
import jerry.framework.widget.pull.PullToRefreshRecycler;

public class RepairRecordActivity extends BaseListActivity<RepairRecord> {
    private static final String PRODUCT_ID = "product_id";
    private String productId;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("报修记录");

        Intent intent = getIntent();
        mRefreshRecycler.removeItemDecoration(mItemDecoration);
        // productId can be null if the activity was not opened through start; it is passed on to
        // the request unchecked.
        productId = intent.getStringExtra(PRODUCT_ID);
        // The list starts in the empty state, and the first response decides whether that stays.
        setEmpty(true);
        // 101: refresh from the first page, 102: load the next page
        mRefreshRecycler.setRefreshListener(action -> {
            if (action == PullToRefreshRecycler.ACTION_PULL_REFRESH) {
                mPageIndex = 0;
                loadDatas();
            } else if (action == PullToRefreshRecycler.ACTION_LOAD_MORE_REFRESH) {
                mPageIndex++;
                loadDatas();
            }
        });
        mRefreshRecycler.setRefreshing();
    }

    private void loadDatas() {
        // The page requested is the value of mPageIndex when this runs, so the listener has to
        // change it before the call.
        ProductApi.getInstance().getProductHistory(productId, mPageIndex)
                .subscribe(datas -> {
                    mRefreshRecycler.onRefreshCompleted();
                    putData(datas);
                    // Only a non-null, empty result shows the empty state; a null result clears it
                    // like a non-empty one.
                    setEmpty(datas != null && datas.isEmpty());
                    // Load-more stays on only after a page of exactly PAGE_SIZE rows, because a
                    // shorter page, an empty one or null means no further page is expected.
                    mRefreshRecycler.setLoadMoreEnabled(datas != null && datas.size() == ConstantValues.PAGE_SIZE);
                }, throwable -> {
                    // The indicator is stopped on failure too, and the current rows are kept. A failed
                    // next page is asked for again by the next load-more.
                    mRefreshRecycler.onRefreshCompleted();
                    // The floor at 0 covers a failed pull refresh, which already requested page 0
                    // and must not go negative.
                    if (mPageIndex > 0) {
                        mPageIndex--;
                    }
                    ToastUtil.toastError(throwable.getMessage());
                });
    }


    class ItemHolder extends BaseViewHolder<ItemRepairRecordBinding> {

        public ItemHolder(ItemRepairRecordBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            RepairRecord _item = mDatas.get(position);
            mItemBinding.tvOrderNo.setText(_item.getId());
            mItemBinding.tvContacts.setText(_item.getContactName());
            mItemBinding.tvContactPhone.setText(_item.getContactMobile());
            mItemBinding.tvTime.setText(StringUtil.formatDate(_item.getCreatedAt(), "yyyy-MM-dd HH:mm"));
            // The company line is hidden for normal, pricing, closed and canceled records and
            // shown for every other status; both branches set it because holders are reused.
            if (_item.getStatus() == Order.STATUS_NORMAL || _item.getStatus() == Order.STATUS_PRICING ||
                    _item.getStatus() == Order.STATUS_CLOSED || _item.getStatus() == Order.STATUS_CANCELED) {
                mItemBinding.tvCompany.setVisibility(View.GONE);
            } else {
                mItemBinding.tvCompany.setVisibility(View.VISIBLE);
            }
            // Normal records show no icon, and each other status in this switch shows its own
            // drawable.
            switch (_item.getStatus()) {
                case Order.STATUS_NORMAL:
                    mItemBinding.ivStatus.setVisibility(View.GONE);
                    break;
                case Order.STATUS_PRICING:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_pricing_status);
                    break;
                case Order.STATUS_WAIT_DISPATCH:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_wait_dispatch_status);
                    break;
                case Order.STATUS_REPAIRING:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_processing_status);
                    break;
                case Order.STATUS_WAIT_PAY:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_wait_pay_status);
                    break;
                case Order.STATUS_WAIT_EVALUATE:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_wait_evaluate_status);
                    break;
                case Order.STATUS_COMPLETED:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_completed_status);
                    break;
                case Order.STATUS_CLOSED:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_closed_status);
                    break;
                case Order.STATUS_CANCELED:
                    mItemBinding.ivStatus.setVisibility(View.VISIBLE);
                    mItemBinding.ivStatus.setImageResource(R.drawable.ic_canceled_status);
                    break;
            }
        }

        @Override
        public void onItemClick(int position) {
            // The record id is used both as the displayed order number and as the key for the
            // detail screen.
            RepairRecord _item = mDatas.get(position);
            OrderDetailActivity.start(RepairRecordActivity.this, _item.getId());
        }
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemRepairRecordBinding.inflate(getLayoutInflater(), parent, false));
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(NewRepairSuccessEvent event) {
        mRefreshRecycler.setRefreshing();
    }

    /**
     * The caller's context launches the activity, with the product id carried under PRODUCT_ID.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, RepairRecordActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        context.startActivity(intent);
    }
}
