/*
 * Lets a grid's footer row span the whole row, using the given span count, while every data item
 * takes a single span.
 */
package jerry.framework.widget.pull;

import android.support.v7.widget.GridLayoutManager;

public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private BaseListAdapter adapter;
    private int spanCount;

    public FooterSpanSizeLookup(BaseListAdapter adapter,int spanCount){
        this.spanCount = spanCount;
        this.adapter = adapter;
    }
    @Override
    public int getSpanSize(int position) {
        return adapter.isFooterItem(position) ? spanCount : 1;
    }
}
