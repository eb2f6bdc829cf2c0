/*
 * Provides a fragment that shows mDatas in a PullToRefreshRecycler grid, inflating a fixed layout
 * rather than one from @ContentView. onCreateView inflates the layout, then initViews wires the
 * adapter, the grid layout manager and the refresh listener. The inner ListAdapter reads mDatas
 * and hands holder creation to the subclass's createHolder. putData appends, resetData replaces
 * and clear empties the list, and each of them notifies the adapter.
 */
package jerry.framework.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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

public abstract class BaseGridFragment<T> extends BaseFragment {
    protected PullToRefreshRecycler mRefreshRecycler;
    protected List<T> mDatas = new ArrayList<>();
    protected BaseGridFragment<T>.ListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overrides BaseFragment.onCreateView entirely, so getLayoutId and the data-binding path
        // are not used here.
        View view = inflater.inflate(R.layout.layout_base_list_fragment, container, false);
        initViews(view);
        // ButterKnife.bind(view) uses the view itself as the binding target, not this fragment.
        ButterKnife.bind(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        mRefreshRecycler = ButterKnife.findById(view, R.id.pullRecycler);
        // The adapter must exist before getLayoutManager, which hands mAdapter to the grid layout
        // manager.
        mAdapter = new ListAdapter();
        mRefreshRecycler.setAdapter(mAdapter);
        mRefreshRecycler.setLayoutManager(getLayoutManager());
        mRefreshRecycler.setRefreshListener(new PullToRefreshRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                BaseGridFragment.this.onRefresh(action);
            }
        });
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Uses getActivity(), so it needs the fragment attached.
        return new DividerItemDecoration(getActivity(),
                R.drawable.list_divider);
    }

    protected ILayoutManager getLayoutManager() {
        PullGridLayoutManager layoutManager = new PullGridLayoutManager(getActivity(), getSpanCount());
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
     * The inner class shares the outer mDatas, so adapter counts always reflect the fragment's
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
            return BaseGridFragment.this.createHolder(parent, viewType);
        }
    }

}
