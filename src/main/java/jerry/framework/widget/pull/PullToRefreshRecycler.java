/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and reports both pull-to-refresh and scroll-to-end
 * load-more to one listener, with an action code. mCurrState is shared: a pull or a load-more sets
 * it to refreshing, and onRefreshCompleted() must be called to return it to idle, stop the
 * spinner, hide the footer and re-enable pulling. setLayoutManager and setAdapter must be called
 * before load-more can trigger, because the scroll listener uses both.
 */
package jerry.framework.widget.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import jerry.framework.R;
import jerry.framework.widget.pull.layoutmanager.ILayoutManager;

public class PullToRefreshRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    public static final int ACTION_PULL_REFRESH = 101;
    public static final int ACTION_LOAD_MORE_REFRESH = 102;

    private static final int STATUS_IDLE = 1001;
    private static final int STATUS_REFRESH = 1002;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseListAdapter mAdapter;
    private ILayoutManager mLayoutManager;
    private OnRecyclerRefreshListener mRefreshListener;
    /**
     * Idle lets a load-more start. Refreshing blocks further load-mores until
     * onRefreshCompleted().
     */
    private int mCurrState = STATUS_IDLE;

    private boolean mIsPullRefreshEnabled = true;
    private boolean mIsLoadMoreEnabled;

    public PullToRefreshRecycler(Context context) {
        super(context);
        initViews(context);
    }

    public PullToRefreshRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PullToRefreshRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_recycler, this, true);
        mRefreshLayout = ButterKnife.findById(this, R.id.refreshLayout);
        mRecyclerView = ButterKnife.findById(this, R.id.recycleView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.green, R.color.red);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change. Example: with 20 items and item 19 the last
                // visible, it triggers once, if load-more is enabled and nothing is in progress.
                if(mIsLoadMoreEnabled && mCurrState == STATUS_IDLE && checkIfLoadMore()){
                    if(mRefreshListener != null){
                        // The state is set before notifying, so later scroll events cannot start a
                        // second load while this one runs.
                        mCurrState = STATUS_REFRESH;
                        mAdapter.onLoadMoreStateChanged(true);
                        // Pulling is disabled during load-more so the two refresh kinds cannot
                        // overlap.
                        mRefreshLayout.setEnabled(false);
                        mRefreshListener.onRefresh(PullToRefreshRecycler.ACTION_LOAD_MORE_REFRESH);
                        // The count now includes the footer just added, so this scrolls the footer
                        // into view.
                        mRecyclerView.smoothScrollToPosition(mLayoutManager.getLayoutManager().getItemCount() - 1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    public void setLayoutManager(ILayoutManager layoutManager){
        this.mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void setAdapter(BaseListAdapter adapter){
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(OnRecyclerRefreshListener listener){
        this.mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean isEnabled){
        mIsPullRefreshEnabled = isEnabled;
        mRefreshLayout.setEnabled(isEnabled);
    }
    public void setLoadMoreEnabled(boolean isEnabled){
        mIsLoadMoreEnabled = isEnabled;
    }
    public void onRefreshCompleted(){
        mCurrState = STATUS_IDLE;
        mRefreshLayout.setRefreshing(false);
        // The footer is hidden after either kind of refresh, and this calls notifyDataSetChanged
        // in the adapter.
        mAdapter.onLoadMoreStateChanged(false);

        // Pulling is re-enabled only if the caller has not turned it off with
        // setPullRefreshEnabled(false).
        if(mIsPullRefreshEnabled)
            mRefreshLayout.setEnabled(true);
    }

    public void setRefreshing() {

        // Posted to run after the layout's pending work on the UI thread. onRefresh() is called
        // directly because setRefreshing(true) does not notify the refresh listener.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private boolean checkIfLoadMore() {
        int lastVisible = mLayoutManager.findLastVisiblePosition();
        int count = mLayoutManager.getLayoutManager().getItemCount();

        return lastVisible == count -1;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration){
        mRecyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration){
        mRecyclerView.removeItemDecoration(decoration);
    }

    @Override
    public void onRefresh() {
        // A pull sets the refreshing state without checking it first, and this also blocks
        // load-more until completion.
        this.mCurrState = STATUS_REFRESH;
        if(mRefreshListener != null){
            mRefreshListener.onRefresh(ACTION_PULL_REFRESH);
        }
    }
    public interface OnRecyclerRefreshListener{
        public void onRefresh(int action);
    }
}
