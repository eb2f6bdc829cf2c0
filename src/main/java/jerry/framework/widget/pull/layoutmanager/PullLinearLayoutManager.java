/*
 * Wraps LinearLayoutManager as an ILayoutManager, giving the manager itself and the adapter
 * position of its last visible item to the pull-to-refresh list.
 */
package jerry.framework.widget.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list layout manager for PullToRefreshRecycler.
 */
public class PullLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public PullLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
