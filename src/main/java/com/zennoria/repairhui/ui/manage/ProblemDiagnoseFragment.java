/*
 * Shows a remote diagnosis as a table. initViews wraps the offers passed in the arguments between
 * two empty OfferContent placeholders, and ItemHolder.bind renders index 0 as the column header,
 * the last index as a notice row, and each index in between as one offer. With two offers the list
 * holds four entries: 0 header, 1 and 2 offers, 3 notice. getInstance is the intended way to
 * create it, because it stores the list under KEY_LIST, where initViews reads it back.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zennoria.repairhui.databinding.ItemProblemDiagnoseBinding;
import com.zennoria.repairhui.model.OfferContent;

import java.util.ArrayList;
import java.util.List;

import jerry.framework.core.BaseListFragment;
import jerry.framework.widget.pull.BaseViewHolder;

public class ProblemDiagnoseFragment extends BaseListFragment<OfferContent> {
    private static final String KEY_LIST = "key_list";

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The decoration installed by the base list is removed, so rows are drawn without it.
        mRefreshRecycler.removeItemDecoration(mItemDecoration);
        List<OfferContent> datas = new ArrayList<>();
        // Its fields are never read, because bind at position 0 does not touch mDatas; it only
        // reserves index 0 for the header row.
        OfferContent _title = new OfferContent();
        datas.add(_title);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_LIST)) {
            ArrayList<OfferContent> list = bundle.getParcelableArrayList(KEY_LIST);
            // A null list (getInstance called with null) or an empty one leaves only the header
            // and the notice, two rows in all.
            if (list!= null && !list.isEmpty()) {
                datas.addAll(list);
            }
        }
        // It must stay last, because bind treats the index size minus one as the notice row.
        OfferContent _tip = new OfferContent();
        datas.add(_tip);
        resetData(datas);
    }

    class ItemHolder extends BaseViewHolder<ItemProblemDiagnoseBinding> {

        public ItemHolder(ItemProblemDiagnoseBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            // Every branch sets the background and both visibilities, because a holder reused for
            // another position keeps whatever the previous bind left.
            if (position == 0) {
                mItemBinding.getRoot().setBackgroundColor(Color.parseColor("#F9FAFB"));
                mItemBinding.tvProblem.setText("问题简述");
                mItemBinding.tvSolution.setText("解决方案");
                mItemBinding.tvPrice.setText("价格");
                mItemBinding.llContent.setVisibility(View.VISIBLE);
                mItemBinding.tvTip.setVisibility(View.GONE);
            } else if (position == mDatas.size() - 1) {
                mItemBinding.getRoot().setBackgroundColor(Color.parseColor("#F9FAFB"));
                mItemBinding.tvProblem.setText("温馨提示：以上信息为服务商远程诊断结果，仅代表解决报修故障的一种或多种可选方案，最终维修方案由您选择的服务商实地检测后方可确定。");
                mItemBinding.llContent.setVisibility(View.GONE);
                mItemBinding.tvTip.setVisibility((View.VISIBLE));
            } else {
                mItemBinding.getRoot().setBackgroundColor(Color.WHITE);
                OfferContent _item = mDatas.get(position);
                mItemBinding.tvProblem.setText(_item.getDescription());
                // TextUtils.isEmpty is true for both null and empty text, so either shows a
                // backslash instead of a blank cell.
                mItemBinding.tvSolution.setText(TextUtils.isEmpty(_item.getSolution()) ? "\\" : _item.getSolution());
                // A price of 0 shows the to-be-decided text; any other price gets the yuan suffix,
                // so 150 shows as 150元.
                mItemBinding.tvPrice.setText(_item.getPrice() == 0 ? "待定" : _item.getPrice() + "元");
                mItemBinding.llContent.setVisibility(View.VISIBLE);
                mItemBinding.tvTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // There is only one holder type, so viewType is ignored; getActivity() requires the
        // fragment to be attached.
        return new ItemHolder(ItemProblemDiagnoseBinding.inflate(getActivity().getLayoutInflater(), parent, false));
    }

    public static Fragment getInstance(Context context, ArrayList<OfferContent> content) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, content);
        return Fragment.instantiate(context, ProblemDiagnoseFragment.class.getName(), bundle);
    }
}
