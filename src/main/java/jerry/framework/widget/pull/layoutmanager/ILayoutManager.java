/*
 * Pairs a RecyclerView layout manager with a lookup of its last visible position.
 */
package jerry.framework.widget.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;

public interface ILayoutManager {
    public RecyclerView.LayoutManager getLayoutManager();

    public int findLastVisiblePosition();

}
