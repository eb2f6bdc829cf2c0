/*
 * Base holder that forces each row to full width with content height and sends row clicks to
 * onItemClick with the current adapter position. It can be built from a data-binding object, which
 * is kept in mItemBinding, or from a plain view. Subclasses fill the row in bind(position).
 */
package jerry.framework.widget.pull;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<VB extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private RecyclerView.LayoutParams matchParentParams;
    protected View mItemView;
    protected VB mItemBinding;

    public BaseViewHolder(VB viewDataBinding) {
        super(viewDataBinding.getRoot());
        matchParentParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mItemView = viewDataBinding.getRoot();
        mItemView.setLayoutParams(matchParentParams);
        mItemBinding = viewDataBinding;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) if the row's item
                // is gone from the adapter, so overrides should check for it.
                onItemClick(getAdapterPosition());
            }
        });
    }
    /**
     * For plain views, mItemBinding stays null, so subclasses using this constructor must not read
     * it.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        matchParentParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mItemView = itemView;
        mItemView.setLayoutParams(matchParentParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(getAdapterPosition());
            }
        });
    }

    public void onItemClick(int position){

    }

    public abstract void bind(int position);
}
