/*
 * Wraps GridLayoutManager as an ILayoutManager so the pull-to-refresh list can get the manager and
 * its last visible position without knowing it is a grid.
 */
package jerry.framework.widget.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.FooterSpanSizeLookup;

/**
 * Grid layout manager for PullToRefreshRecycler. Once given the adapter, the load-more footer
 * spans the whole row.
 */
public class PullGridLayoutManager extends GridLayoutManager implements ILayoutManager {

    public PullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Call this once the adapter exists; before it, GridLayoutManager's default lookup gives every
     * item, the footer included, a single span.
     */
    public void setBaseListAdapter(BaseListAdapter adapter) {
        setSpanSizeLookup(new FooterSpanSizeLookup(adapter, getSpanCount()));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Gives the adapter position of the last visible item.
        return findLastVisibleItemPosition();
    }
}
