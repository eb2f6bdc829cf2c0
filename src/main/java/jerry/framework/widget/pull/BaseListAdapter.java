/*
 * RecyclerView adapter base that can append one load-more footer row after the subclass's data
 * rows. Subclasses give the data size and their own holders. When the footer flag is on, the item
 * count is data + 1 and the last position reports TYPE_LOAD_MORE, so onCreateViewHolder builds the
 * footer holder for it. onLoadMoreStateChanged toggles the flag, and isFooterItem lets span
 * lookups find the footer row.
 */
package jerry.framework.widget.pull;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jerry.framework.R;

public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Subclass view types must not use this value, or their rows would be built as footers.
     */
    private static final int TYPE_LOAD_MORE = 101;

    private boolean mIsLoadMoreShown;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LOAD_MORE?createFooterViewHolder(parent):createHolder(parent,viewType);
    }

    private BaseViewHolder createFooterViewHolder(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_recycler_footer,null,false);
        return new FooterViewHolder(view);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 data items and the footer shown, the count is 11, so position 10 is the
        // footer and positions 0–9 use the default type 0.
        return mIsLoadMoreShown && position == getItemCount() - 1 ? TYPE_LOAD_MORE:super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        return mIsLoadMoreShown?count + 1 : count;
    }

    /**
     * 加载更多状态改变
     * @param isShow  true-show  false-hide
     */
    public void onLoadMoreStateChanged(boolean isShow){
        mIsLoadMoreShown = isShow;
        // When shown, the footer is the new last position, so only that insertion is announced.
        // Hiding it redraws the whole list.
        if(isShow)
            notifyItemInserted(getItemCount() - 1);
        else
            notifyDataSetChanged();
    }


    public boolean isFooterItem(int position){
        return mIsLoadMoreShown && position == getItemCount() - 1;
    }
    /**
     * The type is whatever getItemViewType returned for a non-footer position, which is 0 unless a
     * subclass overrides it.
     */
    protected abstract BaseViewHolder createHolder(ViewGroup parent,int type);

    protected abstract int getDataCount();

    class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

        }
    }
}
