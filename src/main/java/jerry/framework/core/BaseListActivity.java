/*
 * Provides an activity that shows mDatas in a vertical PullToRefreshRecycler list with a divider,
 * an empty-state text view and page-aware loading. initViews replaces any @ContentView layout with
 * the base list layout, then wires the adapter, layout manager, decoration and refresh listener.
 * putData uses mPageIndex to choose between replacing and appending. The inner ListAdapter reads
 * mDatas and hands holder creation to the subclass's createHolder.
 */
package jerry.framework.core;

import android.support.v7.widget.RecyclerView;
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

public abstract class BaseListActivity<T> extends BaseActivity {
    protected PullToRefreshRecycler mRefreshRecycler;
    protected DividerItemDecoration mItemDecoration;
    protected List<T> mDatas = new ArrayList<>();
    protected BaseListActivity<T>.ListAdapter mAdapter;
    /**
     * This class never changes it, so whoever loads pages must keep it current for putData.
     */
    protected int mPageIndex = 0;

    /**
     * Looked up by the tv_empty id, so setEmptyText and setEmpty need that view in the layout.
     */
    TextView tvEmpty;

    @Override
    protected void initViews() {
        setContentView(R.layout.layout_base_list);
        initActionBar();
        ButterKnife.bind(this);
        // Built before getItemDecoration is first read below; a subclass overriding
        // getItemDecoration replaces it.
        mItemDecoration = new DividerItemDecoration(this,
                R.drawable.list_divider);
        mRefreshRecycler = ButterKnife.findById(this, R.id.pullRecycler);
        tvEmpty = ButterKnife.findById(this, R.id.tv_empty);
        mAdapter = new ListAdapter();
        mRefreshRecycler.setAdapter(mAdapter);
        // The linear layout manager is created per call and does not need the adapter.
        mRefreshRecycler.setLayoutManager(getLayoutManager());
        mRefreshRecycler.addItemDecoration(getItemDecoration());
        mRefreshRecycler.setRefreshListener(new PullToRefreshRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                BaseListActivity.this.onRefresh(action);
            }
        });
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    protected ILayoutManager getLayoutManager() {
        return new PullLinearLayoutManager(this);
    }

    protected void putData(List<T> datas) {
        // On page 0 the batch replaces the list: loading 20 items gives 20 rows. On a later page
        // it appends: another 20 gives 40 rows, while a null or empty batch changes nothing.
        if (mPageIndex == 0) {
            resetData(datas);
        } else {
            if (datas != null && !datas.isEmpty()) {
                mDatas.addAll(datas);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void resetData(List<T> datas) {
        // Reached from putData on page 0 too, so the list must be non-null in both paths.
        mDatas.clear();
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    protected void clear() {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    protected void setEmptyText(String emptyText) {
        tvEmpty.setText(emptyText);
    }

    protected void setEmpty(boolean isEmpty) {
        // GONE rather than INVISIBLE, so a hidden empty text takes no layout space.
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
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
            return BaseListActivity.this.createHolder(parent, viewType);
        }
    }

}
