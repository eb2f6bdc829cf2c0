/*
 * Shows one offer: a provider header plus a list with one row per offer content item, giving its
 * problem, solution and price. setProvider copies the offer's content into mDatas and then
 * installs a new MyAdapter. The adapter's row count and each ItemHolder binding read that list, so
 * it must be refilled before the adapter is set.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennoria.repairhui.databinding.ItemProblemDiagnoseBinding;
import com.zennoria.repairhui.databinding.ViewChoosedProviderBinding;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.OfferContent;
import com.zennoria.repairhui.model.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;

public class ChoosedProviderView extends LinearLayout {
    private ViewChoosedProviderBinding viewBinding;
    /**
     * Owned by this view and reused across calls; setProvider clears it before copying in the new
     * offer's items.
     */
    private List<OfferContent> mDatas = new ArrayList<>();
    private ServiceProvider mProvider;
    private Context mContext;

    public ChoosedProviderView(Context context) {
        super(context);
        init(context);
    }

    public ChoosedProviderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoosedProviderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        viewBinding = ViewChoosedProviderBinding.inflate(LayoutInflater.from(context),this,true);
    }

    public void setProvider(Offer offer){
        // A null offer, or an offer without a provider, is ignored and leaves whatever an earlier
        // call displayed.
        if (offer != null && offer.getProvider() != null){
            mProvider = offer.getProvider();
            // The offer's content list must be non-null; its items replace those of an earlier offer.
            mDatas.clear();
            mDatas.addAll(offer.getContent());

            viewBinding.tvName.setText(mProvider.getName());
            viewBinding.tvAddress.setText(mProvider.getAddress());
            viewBinding.tvPhone.setText(mProvider.getPhone());
            // The provider needs a non-null score and photo string; both are read without checks.
            viewBinding.ratingBar.setRating(mProvider.getScore().getAvg());
            viewBinding.ivImage.setImageURI(Uri.parse(mProvider.getPhoto()));
            viewBinding.rvProblemDiagnose.setLayoutManager(new FullyLinearLayoutManager(mContext));
            // A new adapter is attached on every call, so the rows are rebuilt from the freshly
            // refilled mDatas.
            viewBinding.rvProblemDiagnose.setAdapter(new MyAdapter());
        }
    }

    class MyAdapter extends BaseListAdapter{

        @Override
        protected int getDataCount() {
            // The count comes straight from mDatas, the same list ItemHolder.bind indexes, so
            // positions stay in range.
            return mDatas.size();
        }

        @Override
        protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent; the parent only supplies the context.
            return new ItemHolder(ItemProblemDiagnoseBinding.inflate(LayoutInflater.from(parent.getContext())));
        }
    }

    class ItemHolder extends BaseViewHolder<ItemProblemDiagnoseBinding>{

        public ItemHolder(ItemProblemDiagnoseBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            OfferContent offerContent = mDatas.get(position);
            mItemBinding.tvProblem.setText(offerContent.getDescription());
            // An empty or null solution is shown as a single backslash.
            mItemBinding.tvSolution.setText(TextUtils.isEmpty(offerContent.getSolution())?"\\":offerContent.getSolution());
            // a zero price means the price is not decided yet
            mItemBinding.tvPrice.setText((offerContent.getPrice() == 0)?"待定":offerContent.getPrice()+"元");
        }
    }
}
