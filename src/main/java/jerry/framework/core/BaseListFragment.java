/*
 * Shows a pull-to-refresh list of T items inside a fragment. onCreateView inflates the layout, and
 * initViews wires the recycler to an inner ListAdapter. The adapter reads its count, item types
 * and items from the fragment's mDatas list and asks the subclass to build each row holder.
 * Subclasses load data in onRefresh and hand each page to putData, which replaces or appends
 * depending on mPageIndex, a field this class reads but never changes.
 */
package jerry.framework.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jerry.framework.R;
import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;
import jerry.framework.widget.pull.DividerItemDecoration;
import jerry.framework.widget.pull.PullToRefreshRecycler;
import jerry.framework.widget.pull.layoutmanager.ILayoutManager;
import jerry.framework.widget.pull.layoutmanager.PullLinearLayoutManager;

public abstract class BaseListFragment<T> extends BaseFragment {

    protected DividerItemDecoration mItemDecoration;
    protected PullToRefreshRecycler mRefreshRecycler;
    /**
     * Created in initViews, so putData, resetData and clear throw if called before onCreateView
     * has run.
     */
    protected ListAdapter mAdapter;
    protected List<T> mDatas = new ArrayList<>();
    /**
     * Zero means the next putData replaces the list, and any other value means it appends;
     * subclasses must advance and reset it themselves.
     */
    protected int mPageIndex = 0;

    /**
     * Found in initViews, so setEmptyText and setEmpty need onCreateView to have run first.
     */
    TextView tvEmpty;

    public class ListAdapter extends BaseListAdapter {

        @Override
        protected int getDataCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position){
            return BaseListFragment.this.getItemViewType(position);
        }

        /**
         * Exposes BaseListAdapter's own view type, which the overriding getItemViewType above
         * hides, so the fragment's default can fall back to it.
         */
        private int getSuperItemViewType(int position){
            return super.getItemViewType(position);
        }

        public T getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return BaseListFragment.this.createHolder(parent, viewType);
        }

    }

    /**
     * Called by ListAdapter for each new row holder; viewType is whatever the fragment's
     * getItemViewType returned for that position.
     */
    protected abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_base_list_fragment, container, false);
        initViews(view);
        // Runs after initViews, which looks its views up with findById and so does not depend on
        // this binding.
        ButterKnife.bind(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Must run before addItemDecoration below, because the default getItemDecoration returns
        // this field and would otherwise return null.
        mItemDecoration = new DividerItemDecoration(getActivity(), R.drawable.list_divider);
        mRefreshRecycler = ButterKnife.findById(view, R.id.pullRecycler);
        tvEmpty = ButterKnife.findById(view, R.id.tv_empty);
        mAdapter = new ListAdapter();
        mRefreshRecycler.setAdapter(mAdapter);
        mRefreshRecycler.setLayoutManager(getLayoutManager());
        mRefreshRecycler.addItemDecoration(getItemDecoration());
        mRefreshRecycler.setRefreshListener(new PullToRefreshRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                // The action value from the recycler is passed unchanged to the subclass hook.
                BaseListFragment.this.onRefresh(action);
            }
        });
    }

    protected void onRefresh(int action) {

    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    protected ILayoutManager getLayoutManager() {
        return new PullLinearLayoutManager(getActivity());
    }

    /**
     * Example: with mPageIndex 0, a page of 10 items replaces whatever was shown; with mPageIndex
     * 2, the same page is added after the existing items, and a null or empty page leaves both the
     * list and the adapter untouched.
     */
    protected void putData(List<T> data) {
        if (mPageIndex == 0) {
            resetData(data);
        } else {
            if (data == null || data.isEmpty()) {
                return;
            }
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void resetData(List<T> data) {
        mDatas.clear();
        // A null list leaves mDatas empty, and the adapter is still notified so the rows
        // disappear.
        if (data != null) {
            mDatas.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    protected void clear() {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    protected void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    protected void setEmpty(boolean isEmpty) {
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    protected int getCount() {
        return mDatas.size();
    }

    /**
     * Subclasses override this instead of the adapter's method; the default goes back through
     * getSuperItemViewType rather than the adapter's override, which would call this method again
     * in an endless loop.
     */
    protected int getItemViewType(int position) {
        return mAdapter.getSuperItemViewType(position);
    }

}
