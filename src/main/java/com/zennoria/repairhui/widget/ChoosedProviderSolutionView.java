/*
 * Shows the service provider of the order's selected offer, together with the problem diagnosis
 * and one row for each service item and each hardware replacement. setProvider does all the work:
 * it finds the first offer flagged as selected and fills the provider header from it. It then
 * inflates ViewSolutionBinding rows into llSolution, service rows before hardware rows.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennoria.repairhui.databinding.ViewChoosedProviderSolutionBinding;
import com.zennoria.repairhui.databinding.ViewSolutionBinding;
import com.zennoria.repairhui.model.HardwareReplace;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.OfferContent;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.ServiceContent;
import com.zennoria.repairhui.model.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class ChoosedProviderSolutionView extends LinearLayout {
    private List<OfferContent> mDatas = new ArrayList<>();
    private ServiceProvider mProvider;
    private ViewChoosedProviderSolutionBinding viewBinding;

    public ChoosedProviderSolutionView(Context context) {
        super(context);
        init(context);
    }

    public ChoosedProviderSolutionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoosedProviderSolutionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        viewBinding = ViewChoosedProviderSolutionBinding.inflate(LayoutInflater.from(context),this,true);
    }

    public void setProvider(Order order){
        // A null order or a null offers list leaves the whole view untouched, diagnosis and
        // solution rows included.
        if (order == null || order.getOffers() == null) return;

        // the provider shown is the one from the selected offer
        Offer choosedOffer = null;
        // Only the first selected offer counts; when none is selected, the provider fields keep
        // their layout defaults but the rest is still filled.
        for (Offer offer : order.getOffers()){
            if (offer.isSelected()){
                choosedOffer = offer;
                break;
            }
        }

        if (choosedOffer != null) {
            mProvider = choosedOffer.getProvider();
            mDatas.addAll(choosedOffer.getContent());

            viewBinding.tvName.setText(mProvider.getName());
            viewBinding.tvAddress.setText(mProvider.getAddress());
            viewBinding.tvPhone.setText(mProvider.getPhone());
            // The provider must carry a non-null score and photo string, because the average
            // rating and the photo URI are read without checks.
            viewBinding.ratingBar.setRating(mProvider.getScore().getAvg());
            viewBinding.ivImage.setImageURI(Uri.parse(mProvider.getPhoto()));
        }

        viewBinding.tvProblemDesc.setText(order.getProblemDiagnosis());

        // Rows are appended to llSolution and nothing removes earlier ones, so each call to
        // setProvider adds another full set.
        if (order.getServiceContent() != null && order.getServiceContent().size() > 0){
            for (ServiceContent serviceContent : order.getServiceContent()){
                ViewSolutionBinding viewSolutionBinding = ViewSolutionBinding.inflate(LayoutInflater.from(getContext()));
                viewSolutionBinding.tvSolution.setText(serviceContent.getServiceName());
                viewSolutionBinding.tvPrice.setText(serviceContent.getServicePrice()+"元");
                // Guarantee and unit are joined with no separator, so a guarantee of 6 with unit 月
                // reads 6月; the price line likewise just appends 元.
                viewSolutionBinding.tvPunctual.setText(serviceContent.getServiceGuarantee()+serviceContent.getGuaranteeUnit());
                viewBinding.llSolution.addView(viewSolutionBinding.getRoot());
            }
        }

        // Hardware rows reuse the solution row layout and come after all service rows in
        // llSolution.
        if (order.getHardwareReplaces() != null && order.getHardwareReplaces().size() > 0){
            for (HardwareReplace hardwareReplace : order.getHardwareReplaces()){
                ViewSolutionBinding viewSolutionBinding = ViewSolutionBinding.inflate(LayoutInflater.from(getContext()));
                viewSolutionBinding.tvSolution.setText(hardwareReplace.getHardwareName());
                viewSolutionBinding.tvPrice.setText(hardwareReplace.getHardwarePrice()+"元");
                viewSolutionBinding.tvPunctual.setText(hardwareReplace.getHardwareGuarantee()+hardwareReplace.getGuaranteeUnit());
                viewBinding.llSolution.addView(viewSolutionBinding.getRoot());
            }
        }
    }
}
