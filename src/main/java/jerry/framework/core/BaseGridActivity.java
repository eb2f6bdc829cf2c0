/*
 * Provides an activity that shows mDatas in a PullToRefreshRecycler grid with a fixed layout. The
 * inner ListAdapter reads mDatas and hands holder creation to the subclass's createHolder. Pull
 * events are forwarded to the onRefresh hook. putData appends, resetData replaces and clear
 * empties the list, and each of them notifies the adapter.
 */
package jerry.framework.core;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jerry.framework.R;
import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;
import jerry.framework.widget.pull.DividerItemDecoration;
import jerry.framework.widget.pull.PullToRefreshRecycler;
import jerry.framework.widget.pull.layoutmanager.ILayoutManager;
import jerry.framework.widget.pull.layoutmanager.PullGridLayoutManager;

public abstract class BaseGridActivity<T> extends BaseActivity {
    protected PullToRefreshRecycler mRefreshRecycler;
    protected List<T> mDatas = new ArrayList<>();
    protected BaseGridActivity<T>.ListAdapter mAdapter;

    @Override
    protected void initViews() {
        // Runs after BaseActivity.setView, so it replaces any layout set from @ContentView with
        // the base list layout.
        setContentView(R.layout.layout_base_list);
        initActionBar();
        ButterKnife.bind(this);
        mRefreshRecycler = ButterKnife.findById(this, R.id.pullRecycler);
        mAdapter = new ListAdapter();
        mRefreshRecycler.setAdapter(mAdapter);
        // The adapter must be created first, because getLayoutManager hands mAdapter to the grid
        // layout manager.
        mRefreshRecycler.setLayoutManager(getLayoutManager());
        mRefreshRecycler.setRefreshListener(new PullToRefreshRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                BaseGridActivity.this.onRefresh(action);
            }
        });
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this,
                R.drawable.list_divider);
    }

    protected ILayoutManager getLayoutManager() {
        PullGridLayoutManager layoutManager = new PullGridLayoutManager(this, getSpanCount());
        // The grid layout manager is given the adapter directly, in addition to the recycler.
        layoutManager.setBaseListAdapter(mAdapter);
        return layoutManager;
    }

    protected int getSpanCount() {
        // Default column count; subclasses override it to change the grid width.
        return 3;
    }

    protected void putData(List<T> datas) {
        // A null or empty batch leaves both the list and the adapter untouched.
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void resetData(List<T> datas) {
        // No null check here, so the argument must be non-null; an empty list leaves the grid
        // empty.
        mDatas.clear();
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    protected void clear() {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hook that does nothing by default; action is whatever value PullToRefreshRecycler passes to
     * its listener.
     */
    protected void onRefresh(int action) {
    }

    protected abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

    /**
     * The inner class shares the outer mDatas, so adapter counts always reflect the activity's
     * current list.
     */
    public class ListAdapter extends BaseListAdapter {
        public T getItem(int position) {
            return mDatas.get(position);
        }

        protected int getDataCount() {
            return mDatas.size();
        }

        @Override
        protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return BaseGridActivity.this.createHolder(parent, viewType);
        }
    }

}
