/*
 * Shows a paged list of customer evaluations for the service provider passed in the fragment
 * arguments, with a header row summing up that provider's scores and service count. initViews
 * reads the provider, fills the header, installs a refresh listener that resets or advances
 * mPageIndex, and then starts a refresh. loadEvaluates fetches the page for mPageIndex and then
 * replaces or appends the list data. getCount, getItemViewType and ItemHolder all account for the
 * header by shifting data positions by one.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennoria.repairhui.databinding.HeaderCustomEvaluateBinding;
import com.zennoria.repairhui.databinding.ItemCustomEvaluateBinding;
import com.zennoria.repairhui.model.CustomEvaluate;
import com.zennoria.repairhui.model.ServiceProvider;
import com.zennoria.repairhui.network.OrderApi;

import jerry.framework.constants.ConstantValues;
import jerry.framework.core.BaseListFragment;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.pull.BaseViewHolder;
import jerry.framework.widget.pull.PullToRefreshRecycler;

public class CustomEvaluateListFragment extends BaseListFragment<CustomEvaluate> {

    /**
     * Argument key under which getInstance stores the provider and initViews reads it back.
     */
    private static final String KEY_PROVIDER = "key_provider";
    private final int TYPE_NORMAL = 0;
    private final int TYPE_HEADER = 1;

    /**
     * Inflated only in initViews once a provider is present; createHolder reuses its root view as
     * the header row.
     */
    private HeaderCustomEvaluateBinding headerCustomEvaluateBinding;
    private ServiceProvider mProvider;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        // With no provider there is nothing to load, so the method returns before the refresh
        // listener is set or a refresh is started.
        if (bundle == null || !bundle.containsKey(KEY_PROVIDER)) {
            mRefreshRecycler.setPullRefreshEnabled(false);
            return;
        }
        mProvider = bundle.getParcelable(KEY_PROVIDER);
        if (mProvider == null) {
            mRefreshRecycler.setPullRefreshEnabled(false);
            return;
        }
        headerCustomEvaluateBinding = HeaderCustomEvaluateBinding.inflate(LayoutInflater.from(getActivity()));
        // The score block may be absent; the bars and grade texts then keep their layout defaults.
        // Appending "" turns each number into a String, so setText treats it as text.
        if (mProvider.getScore() != null) {

            headerCustomEvaluateBinding.rbTime.setRating(mProvider.getScore().getPunctual());
            headerCustomEvaluateBinding.tvTimeGrade.setText(mProvider.getScore().getPunctual() + "");

            headerCustomEvaluateBinding.rbPrice.setRating(mProvider.getScore().getPrice());
            headerCustomEvaluateBinding.tvPriceGrade.setText(mProvider.getScore().getPrice() + "");

            headerCustomEvaluateBinding.rbAttitude.setRating(mProvider.getScore().getAttitude());
            headerCustomEvaluateBinding.tvAttitudeGrade.setText(mProvider.getScore().getAttitude() + "");

            headerCustomEvaluateBinding.rbClean.setRating(mProvider.getScore().getHealth());
            headerCustomEvaluateBinding.tvCleanGrade.setText(mProvider.getScore().getHealth() + "");

            headerCustomEvaluateBinding.tvGradeTotal.setText(mProvider.getScore().getAvg() + "分");
        }
        if (mProvider.getInfo() != null) {
            headerCustomEvaluateBinding.tvServiceCount.setText("累计服务" + mProvider.getInfo().getTotalCount() + "次");
        }


        // 101 is a pull-to-refresh, anything else loads the next page
        mRefreshRecycler.setRefreshListener(action -> {
            if (action == PullToRefreshRecycler.ACTION_PULL_REFRESH) {
                // Page 0 tells loadEvaluates to replace the list instead of appending to it.
                mPageIndex = 0;
                loadEvaluates();
            } else {
                mPageIndex++;
                loadEvaluates();
            }
        });
        // Comes after setRefreshListener so the listener is already installed when the refresh
        // state is set.
        mRefreshRecycler.setRefreshing();

    }

    /**
     * Needs mProvider to be non-null; it is only reached through the listener, which initViews
     * installs after its null checks.
     */
    private void loadEvaluates() {
        OrderApi.getInstance().getProviderJudge(mProvider.getId(), mPageIndex)
                .subscribe(list -> {
                    mRefreshRecycler.onRefreshCompleted();
                    // Page 0 replaces the data and later pages are appended. For example, a
                    // refresh gives resetData(page 0), and the second load-more after it gives
                    // putData(page 2).
                    if (mPageIndex == 0) {
                        resetData(list);
                    } else {
                        putData(list);
                    }
                    // A full page may have more after it, so load-more stays on. A short page,
                    // such as 7 items when the page size is larger, switches it off.
                    mRefreshRecycler.setLoadMoreEnabled(list.size() == ConstantValues.PAGE_SIZE);
                }, throwable -> {
                    // The indicator is also stopped on error, so the list does not stay in the
                    // loading state, and a failed next page is asked for again by the next load-more.
                    mRefreshRecycler.onRefreshCompleted();
                    // If page 3 fails, the index goes back to 2 and the next load-more asks for 3
                    // again. The guard stops a failed page-0 refresh from going to -1.
                    if (mPageIndex > 0) {
                        mPageIndex--;
                    }
                    ToastUtil.toastError(throwable.getMessage());

                });
    }

    @Override
    protected int getItemViewType(int position) {
        // Only position 0 is the header; the load-more footer keeps the base type, and every
        // other position maps to data item position - 1.
        return position == 0 ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    protected int getCount() {
        // The extra row is the header, which exists only with a provider.
        return mProvider == null ? super.getCount() : super.getCount() + 1;
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {

        // The header holder binds nothing, because initViews already filled the header views.
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(headerCustomEvaluateBinding.getRoot()) {
                @Override
                public void bind(int position) {

                }
            };
        } else {
            // The view is inflated against the parent but not attached to it, so the RecyclerView
            // can attach it itself.
            return new ItemHolder(ItemCustomEvaluateBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }
    }

    class ItemHolder extends BaseViewHolder<ItemCustomEvaluateBinding> {

        public ItemHolder(ItemCustomEvaluateBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            // The header takes adapter position 0, so position 1 shows data item 0.
            CustomEvaluate customEvaluate = mAdapter.getItem(position - 1);
            mItemBinding.ratingBar.setRating(customEvaluate.getAvgScore());
            // The phone text is cleared when there is no sender, so a recycled row does not keep
            // the previous item's phone.
            if (customEvaluate.getFrom() != null) {
                mItemBinding.tvPhone.setText(customEvaluate.getFrom().getPhone());
            } else {
                mItemBinding.tvPhone.setText("");
            }
            mItemBinding.tvTime.setText(StringUtil.formatDate(customEvaluate.getCreatedAt(), "yyyy-MM-dd"));
            // Empty or null content shows a placeholder text instead.
            if (!TextUtils.isEmpty(customEvaluate.getContent())) {
                mItemBinding.tvDesc.setText(customEvaluate.getContent());
            } else {
                mItemBinding.tvDesc.setText("暂无评价");
            }
            // The follow-up section is shown only when it has non-empty content. Otherwise it is
            // set to GONE, which also resets recycled rows that showed one before.
            if (customEvaluate.getAdditional() != null && !TextUtils.isEmpty(customEvaluate.getAdditional().getContent())) {
                mItemBinding.llAdditional.setVisibility(View.VISIBLE);
                mItemBinding.tvAdditional.setText(customEvaluate.getAdditional().getContent());
            }else {
                mItemBinding.llAdditional.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The provider travels in the fragment arguments, which the platform keeps when it recreates
     * the fragment.
     */
    public static Fragment getInstance(Context context, ServiceProvider provider) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PROVIDER, provider);
        return  Fragment.instantiate(context, CustomEvaluateListFragment.class.getName(), args);
    }

}
