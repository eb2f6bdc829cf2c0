/*
 * Feeds a pull-to-refresh list with a thumbnail grid built from a list of ImageModel. Each item is
 * a picture, a video marked with a play icon, or the add-picture placeholder. BaseListAdapter asks
 * getDataCount for the size and createHolder for a PictureHolder, whose bind reads the model at
 * its position. A click opens ImagesActivity with the whole list and the tapped index. Thumbnails
 * load through Fresco, resized to 70dp on each side.
 */
package com.zennoria.repairhui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ItemPictureBinding;
import com.zennoria.repairhui.model.ImageModel;
import com.zennoria.repairhui.ui.ImagesActivity;

import java.util.ArrayList;

import jerry.framework.util.DimenUtil;
import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;

public class PictureAdapter extends BaseListAdapter {
  private Context context;

  /**
   * Only a reference to the caller's list is kept, so the count, each bind and each click see
   * changes to it on the next refresh.
   */
  private ArrayList<ImageModel> mList;

  public PictureAdapter(Context context, ArrayList<ImageModel> list) {
    this.context = context;
    mList = list;
  }

  @Override
  protected int getDataCount() {
    return mList.size();
  }

  @Override
  protected BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
    return new PictureHolder(ItemPictureBinding.inflate(LayoutInflater.from(context)));
  }

  /**
   * Binds one grid cell, choosing between the placeholder icon and a Fresco thumbnail, then
   * setting the play icon.
   */
  public class PictureHolder extends BaseViewHolder<ItemPictureBinding> {

    PictureHolder(ItemPictureBinding viewDataBinding) {
      super(viewDataBinding);
    }

    @Override public void bind(int pos) {
      ImageModel model = mList.get(pos);
      // type 1 is the "add picture" placeholder item
      if (model.getType() == 1) {
        mItemBinding.ivImage.setImageResource(R.drawable.ic_add_picture);
        mItemBinding.ivDelete.setVisibility(View.GONE);
      } else {
        showThumb(model.getUri(), mItemBinding.ivImage);
      }

      // A non-empty video path marks the item as a video; the icon is set in both branches because
      // holders are reused for other positions.
      if (!TextUtils.isEmpty(model.getVideoPath())) {
        mItemBinding.ivPlay.setVisibility(View.VISIBLE);
      } else {
        mItemBinding.ivPlay.setVisibility(View.GONE);
      }
    }

    /**
     * Passes the full list rather than the one item, so ImagesActivity can page from the tapped
     * position.
     */
    @Override public void onItemClick(int pos) {
      ImagesActivity.start(context, mList,pos);
    }
  }

  /**
   * Resizing in the request makes Fresco decode a small bitmap for the cell instead of the
   * full-size image.
   */
  private void showThumb(Uri uri, SimpleDraweeView draweeView) {
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setResizeOptions(new ResizeOptions(DimenUtil.dip2px(context, 70),DimenUtil.dip2px(context, 70)))
        .build();
    PipelineDraweeControllerBuilder controller =
        Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(draweeView.getController());
    // The base listener does nothing, so load success and failure are not acted on here.
    controller.setControllerListener(new BaseControllerListener<ImageInfo>());
    draweeView.setController(controller.build());
  }
}
