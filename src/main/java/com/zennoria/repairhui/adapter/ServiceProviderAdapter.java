/*
 * Lists providers' offers for one order, showing each provider's name, address, photo and star
 * rating, along with the lowest price among the offer's content lines. The order id and the
 * isSendRepair flag are only stored here. A row click passes them, with the tapped Offer, to
 * ServiceProviderDetailActivity.
 */
package com.zennoria.repairhui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennoria.repairhui.databinding.ItemServiceProviderBinding;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.OfferContent;
import com.zennoria.repairhui.ui.manage.ServiceProviderDetailActivity;

import java.util.List;

import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;

public class ServiceProviderAdapter extends BaseListAdapter {
  private List<Offer> mDatas;
  private Context context;
  private boolean isSendRepair;
  private String orderId;

  public ServiceProviderAdapter(Context context, String orderId, List<Offer> datas, boolean isSendRepair) {
    this.orderId = orderId;
    this.mDatas = datas;
    this.context = context;
    this.isSendRepair = isSendRepair;
  }

  @Override protected int getDataCount() {
    return mDatas.size();
  }

  @Override protected BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
    // Inflating with the parent but without attaching lets the row take its layout params from the
    // list, leaving the adapter to add it.
    return new ItemHolder(ItemServiceProviderBinding.inflate(LayoutInflater.from(context), viewGroup, false));
  }

  class ItemHolder extends BaseViewHolder<ItemServiceProviderBinding> {

    public ItemHolder(ItemServiceProviderBinding viewDataBinding) {
      super(viewDataBinding);
    }

    @Override public void bind(int pos) {
      Offer item = mDatas.get(pos);
      mItemBinding.tvTitle.setText(item.getProvider().getName());
      // A null or empty content list skips the scan and leaves the price text blank.
      if (null != item.getContent() && 0 < item.getContent().size()) {
        // -1 marks "no price seen yet"
        double price = -1;
        for (OfferContent content : item.getContent()) {
          // The first price always replaces the marker; after that only a smaller one does. For
          // prices 30, 20, 50 the value goes -1, 30, 20, 20.
          if (content.getPrice() < price || price == -1) {
            price = content.getPrice();
          }
        }
        // The value is a double, so a lowest price of 20 shows as "最低收费：20.0元".
        mItemBinding.tvPrice.setText("最低收费：" + price + "元");
      } else {
        mItemBinding.tvPrice.setText("");
      }

      // A provider without a score shows no stars.
      if (null != item.getProvider() && null != item.getProvider().getScore()) {
        // The average score feeds the bar directly, so a score of 3.5 shows three and a half
        // stars.
        mItemBinding.ratingBar.setRating(item.getProvider().getScore().getAvg());
      } else {
        mItemBinding.ratingBar.setRating(0);
      }

      mItemBinding.tvAddress.setText(item.getProvider().getAddress());
      // The photo string is parsed as a URI and loaded by the image view.
      mItemBinding.ivImage.setImageURI(Uri.parse(item.getProvider().getPhoto()));
    }

    @Override
    public void onItemClick(int pos) {
      ServiceProviderDetailActivity.start(context, mDatas.get(pos), isSendRepair, orderId);
    }
  }
}
