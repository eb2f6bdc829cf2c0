/*
 * Shows one repair order to its customer and offers the actions that fit the order's current
 * status. The order comes in the launching intent either as a parcelable or as an id. loadDetail,
 * onResume and the event subscribers fetch it again through OrderApi and store it in mOrder, and
 * refreshViews rebuilds the screen from mOrder after resetViews clears what the previous status
 * added. Paying runs from the tv_pay confirmation through the PayBottom sheet to BCPay, whose
 * callback starts queryPayResult to poll the order until its status changes. Revoking, appending
 * an evaluation and paying post events on mEventBus, and the subscribers reload when an event
 * names the shown order.
 */
package com.zennoria.repairhui.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.jpush.android.api.JPushInterface;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.adapter.PictureAdapter;
import com.zennoria.repairhui.adapter.ServiceProviderAdapter;
import com.zennoria.repairhui.databinding.ActivityOrderDetailBinding;
import com.zennoria.repairhui.event.AppendEvaluateProviderSuccessEvent;
import com.zennoria.repairhui.event.ChooseProviderSuccessEvent;
import com.zennoria.repairhui.event.EvaluateProviderSuccessEvent;
import com.zennoria.repairhui.event.ModifyOrderSuccessEvent;
import com.zennoria.repairhui.event.PaySuccessEvent;
import com.zennoria.repairhui.event.RevokeOrderEventSuccess;
import com.zennoria.repairhui.model.HardwareReplace;
import com.zennoria.repairhui.model.ImageModel;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.ServiceContent;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.ui.ImagesActivity;
import com.zennoria.repairhui.ui.manage.EvaluateServiceProviderActivity;
import com.zennoria.repairhui.ui.manage.NewRepairActivity;
import com.zennoria.repairhui.util.BillUtils;
import com.zennoria.repairhui.widget.AdditionalView;
import com.zennoria.repairhui.widget.BillInfoView;
import com.zennoria.repairhui.widget.ChoosedProviderSolutionView;
import com.zennoria.repairhui.widget.ChoosedProviderView;
import com.zennoria.repairhui.widget.EditTextDialog;
import com.zennoria.repairhui.widget.EvaluateView;
import com.zennoria.repairhui.widget.FullyLinearLayoutManager;
import com.zennoria.repairhui.widget.PayBottom;
import com.zennoria.repairhui.widget.RepairmanInfoView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.CommDialog;

/**
 * The layout comes from the ContentView annotation and is reached through mViewBinding. mOrder
 * stays null until an order is parcelled in or loaded, and most methods below dereference it.
 */
@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> {

    /**
     * Intent extra keys shared by the start methods, initViews and onNewIntent. The start methods
     * put either KEY_ORDER or KEY_ORDER_ID, and initViews checks KEY_ORDER first.
     */
    private static final String KEY_ORDER = "key_order";
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_SCROLL_TO_BOTTOM = "key_scroll_to_bottom";

    /**
     * The current order, replaced as a whole by each successful fetch. mOrderId is only the
     * fallback id that loadDetail and queryPayResult use while mOrder is null.
     */
    private Order mOrder;
    private String mOrderId;
    /**
     * The payment-method sheet. Its listener is set in initViews only when the activity does not
     * finish there.
     */
    private PayBottom payBottom;
    /**
     * Read once from the launching intent and applied at the end of every refreshViews, not just
     * the first.
     */
    private boolean scrollToBottom;

    /**
     * One dialog instance is shared by all requests. Each request shows it on subscribe and
     * dismisses it in both callbacks, except queryPayResult, which keeps it up across retries.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();

    /**
     * A parcelled order is drawn at once and then still reloaded by its id. An id alone waits for
     * loadDetail to draw anything.
     */
    @Override
    protected void initViews() {
        super.initViews();

        setTitle("订单详情");

        // Created before the intent is read because refreshViews, called in the KEY_ORDER branch,
        // sets the money on it.
        payBottom = new PayBottom(this);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_ORDER)) {
            mOrder = intent.getParcelableExtra(KEY_ORDER);

            refreshViews();
        } else if (intent != null && intent.hasExtra(KEY_ORDER_ID)) {
            mOrderId = intent.getStringExtra(KEY_ORDER_ID);
        }

        // Finishing here skips both the payment listener and loadDetail, so nothing below runs
        // without an order or an id.
        if (mOrder == null && TextUtils.isEmpty(mOrderId)) {
            finish();
        } else {
            if (intent != null && intent.hasExtra(KEY_SCROLL_TO_BOTTOM)) {
                scrollToBottom = intent.getBooleanExtra(KEY_SCROLL_TO_BOTTOM, false);
            }

            // Both payment routes send the same subject, the amount from calcPrice and a fresh
            // bill number, and attach the order id as optional data. They read mOrder when the
            // user picks a method, so they use the latest loaded order.
            payBottom.setOnPayListener(new PayBottom.OnPayListener() {
                @Override
                public void onPayWechat() {
                    // WeChat is tried only when BCPay reports an installed and supported app.
                    // Otherwise only a toast is shown and no loading dialog is opened, while the
                    // Alipay route below has no such check.
                    if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                        // This dialog is closed later by bcCallback, or by queryPayResult when the
                        // payment succeeds.
                        loadingDialog.show(getSupportFragmentManager());

                        Map<String, String> mapOptional = new HashMap<>();
                        mapOptional.put("orderId", mOrder.getId());
                        // The amount is in cents. For example, 150.0 becomes 15000; rounding
                        // makes 140.2 (14019.999... in double) 14020.
                        BCPay.getInstance(OrderDetailActivity.this).reqWXPaymentAsync(
                                "惠修订单支付",
                                (int) Math.round(calcPrice() * 100),
                                BillUtils.genBillNum(),
                                mapOptional,
                                bcCallback);
                    } else {
                        ToastUtil.showToast("您尚未安装微信或者安装的微信版本不支持");
                    }
                }

                @Override
                public void onPayAlipay() {
                    loadingDialog.show(getSupportFragmentManager());

                    Map<String, String> mapOptional = new HashMap<>();
                    mapOptional.put("orderId", mOrder.getId());
                    BCPay.getInstance(OrderDetailActivity.this).reqAliPaymentAsync(
                            "惠修订单支付",
                            (int) Math.round(calcPrice() * 100),
                            BillUtils.genBillNum(),
                            mapOptional,
                            bcCallback);
                }
            });

            // Runs even after a parcelled order was drawn, so the screen is refreshed from the
            // server by that order's id.
            loadDetail();
        }
    }

    /**
     * An intent that carries only KEY_ORDER is ignored here, and scrollToBottom keeps the value
     * read from the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.hasExtra(KEY_ORDER_ID)) {
            mOrderId = intent.getStringExtra(KEY_ORDER_ID);
            // loadDetail prefers the loaded order's id, so the old order is dropped first.
            mOrder = null;
            loadDetail();
        }

    }

    /**
     * Refetches the current order on each resume so changes made on other screens appear. A failed
     * fetch is ignored and leaves the screen as it was, and nothing is fetched while mOrder is
     * null.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mOrder != null) {
            OrderApi.getInstance().getOrderDetail(mOrder.getId())
                    .subscribe(order -> {
                        mOrder = order;
                        refreshViews();
                    }, throwable -> {
                    });
        }

        JPushInterface.clearAllNotifications(getApplicationContext());// 清除状态栏所有通知
    }

    /**
     * Redraws the whole screen from mOrder. Shared order fields are filled first, then resetViews
     * clears every status-dependent part, and the switch adds back only the parts for the current
     * status.
     */
    private void refreshViews() {
        payBottom.setMoney(calcPrice());

        // The voice block appears only when the order has a voice URL. Otherwise its duration text
        // is cleared and the block is hidden.
        if (!TextUtils.isEmpty(mOrder.getProblemVoice())) {
            mViewBinding.tvVoiceTime.setText(StringUtil.formatVoiceTime(mOrder.getProblemVoiceLength()));
            mViewBinding.voiceView.setUrl(mOrder.getProblemVoice(), mViewBinding.pbVoice);
            mViewBinding.voiceView.setVisibility(View.VISIBLE);
            mViewBinding.llVoice.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvVoiceTime.setText("");
            mViewBinding.voiceView.setVisibility(View.GONE);
            mViewBinding.llVoice.setVisibility(View.GONE);
        }
        // Problem pictures fill a three-column grid. An order without pictures hides the whole
        // section.
        ArrayList<ImageModel> images = ImagesActivity.convertImages(mOrder.getProblemView());
        if (!images.isEmpty()) {
            mViewBinding.rvViews.setLayoutManager(new GridLayoutManager(this, 3));
            mViewBinding.rvViews.setAdapter(new PictureAdapter(this, ImagesActivity.convertImages(mOrder.getProblemView())));
            mViewBinding.llPics.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llPics.setVisibility(View.GONE);
        }

        //问题描述
        if (!TextUtils.isEmpty(mOrder.getProblemInfo())) {
            mViewBinding.tvProblemRemark.setText(mOrder.getProblemInfo());
            mViewBinding.llRemark.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llRemark.setVisibility(View.GONE);
        }

        mViewBinding.tvProblemRemark.setText(TextUtils.isEmpty(mOrder.getProblemInfo()) ? "" : mOrder.getProblemInfo());
        mViewBinding.tvOrderNo.setText(mOrder.getId());
        // Product, time and address fields are set only when a product is present. Without a
        // product they keep whatever an earlier refresh showed.
        if (mOrder.getProduct() != null) {
            mViewBinding.tvDeviceClassify.setText(mOrder.getProduct().getCategory().getName());
            mViewBinding.tvModel.setText(mOrder.getProduct().getModel());
            mViewBinding.tvPublicTime.setText(StringUtil.formatDate(mOrder.getCreatedAt(), "yyyy-MM-dd HH:mm"));
            mViewBinding.tvServiceAddress.setText(mOrder.getProduct().getAddress());
            // The service time shows the full start date and time, a dash, then only the clock
            // time of the end.
            mViewBinding.tvServiceTime.setText(StringUtil.formatDate(mOrder.getServiceTime().getBegin(), "yyyy-MM-dd HH:mm")
                    + "-" + StringUtil.formatDate(mOrder.getServiceTime().getEnd(), "HH:mm"));
            mViewBinding.tvDeviceBrand.setText(TextUtils.isEmpty(mOrder.getProduct().getBrand()) ? "" : mOrder.getProduct().getBrand());
            mViewBinding.tvBuyTime.setText(StringUtil.formatDate(mOrder.getProduct().getBuyTime(), "yyyy-MM-dd"));
        }
        // 订单类别：2001 上门维修，2002 送修
        mViewBinding.tvRepairType.setText(mOrder.getOrderCategory() == Order.CATEGORY_ONSITE_SERVICE ? "上门维修" : "送修");
        mViewBinding.tvContacts.setText(mOrder.getContactName());
        mViewBinding.tvContactPhone.setText(mOrder.getContactMobile());
        // resetViews must run before the switch. It removes the views the previous refresh added
        // to llContent, so refreshes from onResume and events do not stack duplicates, and it
        // hides all bottom bars so that only the current status's bar ends up visible.
        resetViews();
        // A status with no case keeps the reset state: no status icon, no bottom bar, empty
        // content and an empty provider list.
        switch (mOrder.getStatus()) {
            case Order.STATUS_PRICING: // 待报价
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_pricing_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);

                // With no offers yet, the provider list is hidden and the price-list tip is shown.
                // The adapter's boolean is true only for send-in repair orders.
                if (mOrder.getOffers() == null || mOrder.getOffers().isEmpty()) {
                    mViewBinding.rvProviders.setVisibility(View.GONE);
                    mViewBinding.tvPriceListTip.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.rvProviders.setVisibility(View.VISIBLE);
                    mViewBinding.tvPriceListTip.setVisibility(View.GONE);
                    mViewBinding.rvProviders.setLayoutManager(
                            new FullyLinearLayoutManager(this));
                    mViewBinding.rvProviders.setAdapter(
                            new ServiceProviderAdapter(
                                    this,
                                    mOrder.getId(),
                                    mOrder.getOffers(),
                                    mOrder.getOrderCategory() == Order.CATEGORY_SEND_REPAIR_SERVICE));
                }
                mViewBinding.bottomPricing.setVisibility(View.VISIBLE);
                break;
            case Order.STATUS_WAIT_DISPATCH: // 待派单
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_wait_dispatch_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);

                mViewBinding.tvContentTip.setText("已选服务商");
                ChoosedProviderView choosedProviderView = new ChoosedProviderView(this);
                // Shows the first offer marked selected. If none is marked, the view is added
                // without a provider.
                for (Offer offer : mOrder.getOffers()) {
                    if (offer.isSelected()) {
                        choosedProviderView.setProvider(offer);
                        break;
                    }
                }
                mViewBinding.llContent.addView(choosedProviderView);

                mViewBinding.bottomWaitDispatch.setVisibility(View.VISIBLE);

                if (mOrder.getOrderCategory() == Order.CATEGORY_ONSITE_SERVICE) {
                    mViewBinding.tvDispatchTip.setText("服务商正在派工，请耐心等待");
                } else {
                    mViewBinding.tvDispatchTip.setText("");
                }
                break;
            case Order.STATUS_REPAIRING: // 维修中
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_processing_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);

                mViewBinding.tvContentTip.setText("已选服务商");
                choosedProviderView = new ChoosedProviderView(this);
                for (Offer offer : mOrder.getOffers()) {
                    if (offer.isSelected()) {
                        choosedProviderView.setProvider(offer);
                        break;
                    }
                }
                mViewBinding.llContent.addView(choosedProviderView);

                // Repairman details are added only once the order has a repairman.
                if (mOrder.getRepairMan() != null) {
                    RepairmanInfoView infoView = new RepairmanInfoView(this);
                    infoView.setProvider(mOrder);
                    mViewBinding.llContent.addView(infoView);
                }

                mViewBinding.bottomProcessing.setVisibility(View.VISIBLE);

                if (mOrder.getOrderCategory() == Order.CATEGORY_ONSITE_SERVICE) {
                    mViewBinding.tvDesc.setText("等待服务商上门确诊故障...");
                } else {
                    mViewBinding.tvDesc.setText("请在约定时间内送至服务商");
                }
                break;
            case Order.STATUS_WAIT_PAY: // 待支付
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_wait_pay_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);

                mViewBinding.tvContentTip.setText("已选服务商");
                ChoosedProviderSolutionView choosedProviderSolutionView = new ChoosedProviderSolutionView(this);
                choosedProviderSolutionView.setProvider(mOrder);
                mViewBinding.llContent.addView(choosedProviderSolutionView);

                if (mOrder.getRepairMan() != null) {
                    RepairmanInfoView infoView = new RepairmanInfoView(this);
                    infoView.setProvider(mOrder);
                    mViewBinding.llContent.addView(infoView);
                }

                mViewBinding.bottomWaitPay.setVisibility(View.VISIBLE);
                // The label is the plain double from calcPrice followed by 元; a total of 150.5
                // shows as 150.5元.
                mViewBinding.tvMoney.setText(calcPrice() + "元");
                break;
            case Order.STATUS_WAIT_EVALUATE: // 待评价
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_wait_evaluate_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);

                mViewBinding.tvContentTip.setText("已选服务商");
                choosedProviderSolutionView = new ChoosedProviderSolutionView(this);
                choosedProviderSolutionView.setProvider(mOrder);
                mViewBinding.llContent.addView(choosedProviderSolutionView);

                if (mOrder.getRepairMan() != null) {
                    RepairmanInfoView infoView = new RepairmanInfoView(this);
                    infoView.setProvider(mOrder);
                    mViewBinding.llContent.addView(infoView);
                }

                // Waiting-for-evaluation orders add the bill view after the provider and repairman
                // views, so the order of addView calls sets the on-screen order.
                BillInfoView billInfoView = new BillInfoView(this);
                billInfoView.setProvider(mOrder);
                mViewBinding.llContent.addView(billInfoView);

                mViewBinding.bottomWaitEvaluate.setVisibility(View.VISIBLE);
                if (mOrder.getProviderJudgement() != null) {
                    EvaluateView evaluateView = new EvaluateView(this);
                    evaluateView.setProvider(mOrder);
                    mViewBinding.llContent.addView(evaluateView);
                }
                break;
            case Order.STATUS_COMPLETED: // 完成
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_completed_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);

                choosedProviderSolutionView = new ChoosedProviderSolutionView(this);
                choosedProviderSolutionView.setProvider(mOrder);
                mViewBinding.llContent.addView(choosedProviderSolutionView);

                if (mOrder.getRepairMan() != null) {
                    RepairmanInfoView infoView = new RepairmanInfoView(this);
                    infoView.setProvider(mOrder);
                    mViewBinding.llContent.addView(infoView);
                }

                billInfoView = new BillInfoView(this);
                billInfoView.setProvider(mOrder);
                mViewBinding.llContent.addView(billInfoView);

                mViewBinding.bottomCompleted.setVisibility(View.VISIBLE);
                // 已评价，没有追加评价则显示追加评价
                if (mOrder.getUserJudgement() == null || mOrder.getUserJudgement().getAdditional() != null) {
                    mViewBinding.tvAppendEvaluate.setVisibility(View.GONE);
                } else {
                    mViewBinding.tvAppendEvaluate.setVisibility(View.VISIBLE);
                }

                if (mOrder.getProviderJudgement() != null) {
                    EvaluateView evaluateView = new EvaluateView(this);
                    evaluateView.setProvider(mOrder);
                    mViewBinding.llContent.addView(evaluateView);

                    // The additional evaluation appears only when there is a provider judgement
                    // and the user judgement already has an additional part.
                    if (mOrder.getUserJudgement() != null && mOrder.getUserJudgement().getAdditional() != null) {
                        AdditionalView additionalView = new AdditionalView(this);
                        additionalView.setProvider(mOrder);
                        mViewBinding.llContent.addView(additionalView);
                    }
                }
                break;
            // Closed and canceled orders show only their status icon: the content tip is hidden
            // and resetViews has already hidden every bottom bar.
            case Order.STATUS_CLOSED: // 关闭
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_closed_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.tvContentTip.setVisibility(View.GONE);
                break;
            case Order.STATUS_CANCELED: // 取消
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_canceled_status);
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.tvContentTip.setVisibility(View.GONE);
                break;
        }

        // The 200 ms delay gives the views just added time to lay out, so fullScroll reaches the
        // real bottom. tvBuyTime serves only as the handler for the post.
        if (scrollToBottom) {
            mViewBinding.tvBuyTime.postDelayed(() -> mViewBinding.svContent.fullScroll(View.FOCUS_DOWN), 200);
        }
    }

    /**
     * Sums every service content price and every replaced hardware price, and a null or empty list
     * adds nothing. For example, services of 100.0 and 40.0 plus a 10.5 part give 150.5. The
     * result feeds the pay sheet, the wait-pay label and both payment requests.
     */
    private double calcPrice() {
        double price = 0;
        if (mOrder.getServiceContent() != null && mOrder.getServiceContent().size() > 0) {
            for (ServiceContent serviceContent : mOrder.getServiceContent()) {
                price += serviceContent.getServicePrice();
            }
        }
        if (mOrder.getHardwareReplaces() != null && mOrder.getHardwareReplaces().size() > 0) {
            for (HardwareReplace hardwareReplace : mOrder.getHardwareReplaces()) {
                price += hardwareReplace.getHardwarePrice();
            }
        }
        return price;
    }

    /**
     * Returns every status-dependent view to its neutral state: all six bottom bars and the status
     * icon are hidden, the content tip is shown and the price-list tip hidden. llContent is
     * emptied, and the provider list gets an empty adapter so offers drawn for an earlier status
     * do not remain.
     */
    private void resetViews() {
        mViewBinding.bottomPricing.setVisibility(View.GONE);
        mViewBinding.bottomWaitPay.setVisibility(View.GONE);
        mViewBinding.bottomWaitDispatch.setVisibility(View.GONE);
        mViewBinding.bottomProcessing.setVisibility(View.GONE);
        mViewBinding.bottomCompleted.setVisibility(View.GONE);
        mViewBinding.bottomWaitEvaluate.setVisibility(View.GONE);

        mViewBinding.ivStatus.setVisibility(View.GONE);
        mViewBinding.tvContentTip.setVisibility(View.VISIBLE);
        mViewBinding.tvPriceListTip.setVisibility(View.GONE);
        mViewBinding.rvProviders.setVisibility(View.VISIBLE);
        mViewBinding.llContent.removeAllViews();
        mViewBinding.rvProviders.setAdapter(
                new ServiceProviderAdapter(
                        this,
                        mOrder.getId(),
                        new ArrayList<>(),
                        mOrder.getOrderCategory() == Order.CATEGORY_SEND_REPAIR_SERVICE));
    }

    /**
     * Fetches by mOrder's id when an order is loaded, otherwise by mOrderId, and replaces mOrder
     * with the result. On error mOrder is left unchanged and only the message is shown.
     */
    private void loadDetail() {
        OrderApi.getInstance()
                .getOrderDetail(mOrder != null ? mOrder.getId() : mOrderId)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(order -> {
                    loadingDialog.dismiss();
                    mOrder = order;
                    // Each offer is given the order id before refreshViews hands the offers to
                    // adapters and views.
                    if (mOrder.getOffers() != null) {
                        for (Offer offer : mOrder.getOffers()) {
                            offer.setOrder(mOrder.getId());
                        }
                    }

                    refreshViews();
                }, exception -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(exception.getMessage());
                });
    }

    /**
     * Polls the order after BCPay reports success. count is the number of earlier attempts.
     */
    private void queryPayResult(int count) {
        OrderApi.getInstance()
                .getOrderDetail(mOrder != null ? mOrder.getId() : mOrderId)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(order -> {
                    mOrder = order;
                    if (mOrder.getOffers() != null) {
                        for (Offer offer : mOrder.getOffers()) {
                            offer.setOrder(mOrder.getId());
                        }
                    }

                    // 支付完成后订单进入待评价状态
                    if (mOrder.getStatus() == 1005) {
                        loadingDialog.dismiss();
                        ToastUtil.showToast("支付成功");

                        mEventBus.post(new PaySuccessEvent(mOrder.getId()));
                        refreshViews();
                    } else {
                        // Retries after 2000 ms while count is below 3, so at most four requests
                        // are made: counts 0, 1 and 2 retry, and count 3 shows the failure dialog.
                        if (count < 3) {
                            // tvPay serves only as a handler to delay the next attempt. The
                            // loading dialog stays up between attempts and is shown again on each
                            // subscribe.
                            mViewBinding.tvPay.postDelayed(() -> queryPayResult(count + 1), 2000);
                        } else {
                            loadingDialog.dismiss();
                            new CommDialog.Builder(this)
                                    .setTitle("支付结果")
                                    .setMessage("支付失败，请联系商家")
                                    .setConfirmButton("确定", null)
                                    .show();
                        }
                    }

                }, exception -> {
                    // A failed request counts as an attempt just like an unchanged status, so both
                    // share the same limit of four requests.
                    if (count < 3) {
                        mViewBinding.tvPay.postDelayed(() -> queryPayResult(count + 1), 2000);
                    } else {
                        loadingDialog.dismiss();
                        new CommDialog.Builder(this)
                                .setTitle("支付结果")
                                .setMessage("查询结果失败：" + exception.getMessage())
                                .setConfirmButton("确定", null)
                                .show();
                    }
                });
    }

    /**
     * Only SUCCESS leaves the loading dialog open, because queryPayResult takes it over to confirm
     * the payment against the server. Cancel, failure and any other result close the dialog and
     * tell the user, and failures and unknown results are also logged.
     */
    private BCCallback bcCallback = bcResult -> {
        BCPayResult bcPayResult = (BCPayResult) bcResult;

        String result = bcPayResult.getResult();
        switch (result) {
            case "SUCCESS":
                queryPayResult(0);
                break;
            case "CANCEL":
                loadingDialog.dismiss();
                ToastUtil.showToast("取消支付");
                break;
            case "FAIL":
                loadingDialog.dismiss();
                Log.e(getLocalClassName(), "支付失败：" + bcPayResult.getErrCode() + " # "
                        + bcPayResult.getErrMsg() + " # "
                        + bcPayResult.getDetailInfo());
                ToastUtil.showToast("支付失败：" + bcPayResult.getErrCode() + " # "
                        + bcPayResult.getErrMsg() + " # "
                        + bcPayResult.getDetailInfo());
                break;
            default:
                loadingDialog.dismiss();
                Log.e(getLocalClassName(), "未知错误：" + result);
                ToastUtil.showToast("未知错误：" + result);
                break;
        }
    };

    /**
     * One handler serves every button bound by the ViewBinder, and the switch picks the action by
     * view id.
     */
    @OnClick({
            R.id.tv_cancel_order_wait_dispatch,//待派单状态取消订单
            R.id.tv_pay,
            R.id.tv_cancel_order_pricing,//待报价状态取消订单
            R.id.tv_cancel_order_processing,//维修中状态取消订单
            R.id.tv_cant_solve_processing,      // 维修中,点击未能解决
            R.id.tv_evaluate_service_provider,  // 待评价，点击评价服务商
            R.id.tv_append_evaluate,            // 已完成 点击追加评价
            R.id.tv_apply_sold_service,         // 已完成 点击申请售后
            R.id.tv_update_order                //待报价状态下修改订单
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // The three cancel buttons belong to different statuses but share one revoke flow.
            case R.id.tv_cancel_order_wait_dispatch: //待派单状态取消订单
            case R.id.tv_cancel_order_pricing://待报价状态取消订单
            case R.id.tv_cancel_order_processing:
                cancelOrder();
                break;
            case R.id.tv_cant_solve_processing:// 维修中,点击未能解决
                new CommDialog.Builder(this)
                        .setTitle("未能解决问题？")
                        .setMessage("若当前服务商不能解决您的问题，您可以单击重选，我们将重新为您寻找服务商，感谢您的支持！")
                        .setCancelButton("取消", null)
                        .setConfirmButton("重选", dialog -> NewRepairActivity.start(this, mOrder, NewRepairActivity.TYPE_RECHOOSE_ORDER))
                        .show();
                break;
            case R.id.tv_evaluate_service_provider: // 待评价，点击评价服务商
                EvaluateServiceProviderActivity.start(this, mOrder.getId(), null);
                break;
            // Payment opens only after the user confirms the problem is solved. The PayBottom
            // sheet then calls the listeners set in initViews.
            case R.id.tv_pay:
                new CommDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("请确认服务商已成功解决故障，是否继续支付？")
                        .setCancelButton("取消", null)
                        .setConfirmButton("确认", dialog -> payBottom.show()).show();
                break;
            case R.id.tv_append_evaluate: // 已完成 点击追加评价
                appendEvaluate();
                break;
            case R.id.tv_apply_sold_service: // 已完成 点击申请售后
                // The message includes the phone of the selected offer's provider. With no
                // selected offer, the number is left empty.
                Offer selectedOffer = null;
                for (Offer offer : mOrder.getOffers()) {
                    if (offer.isSelected()) {
                        selectedOffer = offer;
                        break;
                    }
                }
                new CommDialog.Builder(this)
                        .setTitle("申请售后")
                        .setMessage("服务商电话：" + (selectedOffer == null ? "" : selectedOffer.getProvider().getPhone()) + "\n服务商将在30分钟内与您联系。")
                        .setCancelButton("取消", null)
                        .setConfirmButton("确定", dialog -> applySoldService())
                        .show();
                break;
            case R.id.tv_update_order:
                NewRepairActivity.start(this, mOrder, NewRepairActivity.TYPE_MODIFY_ORDER);
                break;

        }
    }

    //点击追加评价
    private void appendEvaluate() {
        // Asks for the additional evaluation text in a dialog, and empty text only shows a toast.
        // Success posts AppendEvaluateProviderSuccessEvent, and this activity's own subscriber for
        // that event hides the append button.
        new EditTextDialog.Builder(this)
                .setTitle("追加评价")
                .setHint("请输入追加评价内容")
                .setCancelButton("取消", null)
                .setConfirmButton("确定", dialog -> {
                    String content = dialog.getEditedText();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("请先填写内容");
                    } else {
                        OrderApi.getInstance()
                                .makeAdditionalJudgement(mOrder.getId(), content)
                                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                                .subscribe(result -> {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast("评价成功");

                                    mEventBus.post(new AppendEvaluateProviderSuccessEvent(mOrder.getId()));
                                }, e -> {
                                    loadingDialog.dismiss();

                                    ToastUtil.toastError(e.getMessage());
                                });
                    }
                })
                .show();
    }

    private void applySoldService() {
        // Requests after-sales service for the order. Success only shows a toast, and the screen
        // is not reloaded.
        OrderApi.getInstance()
                .applyCustomerService(mOrder.getId())
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("质保申请成功，服务商将会在30分钟内与您联系");
                }, e -> {
                    loadingDialog.dismiss();

                    ToastUtil.toastError(e.getMessage());
                });
    }

    private void cancelOrder() {
        // After the user confirms, revokes the order, posts RevokeOrderEventSuccess and finishes
        // the activity. A failure leaves the activity open and shows the error message.
        new CommDialog.Builder(OrderDetailActivity.this)
                .setTitle("温馨提示")
                .setMessage("您是否确认撤销订单？撤销后须重新发布。")
                .setCancelButton("取消", null)
                .setConfirmButton("确定", dialog -> {
                    OrderApi.getInstance()
                            .revokeOrder(mOrder.getId())
                            .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                            .subscribe(result -> {
                                loadingDialog.dismiss();
                                ToastUtil.showToast("撤销成功");

                                mEventBus.post(new RevokeOrderEventSuccess(mOrder.getId()));

                                finish();
                            }, e -> {
                                loadingDialog.dismiss();

                                ToastUtil.toastError(e.getMessage());
                            });
                })
                .show();
    }

    /**
     * Stops voice playback so it does not continue after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mViewBinding.voiceView.stop();
    }

    /**
     * Each subscriber reacts only when the event's order id matches the shown order.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ChooseProviderSuccessEvent event) {
        if (TextUtils.equals(event.getOrderId(), mOrder.getId())) {
            loadDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EvaluateProviderSuccessEvent event) {
        if (TextUtils.equals(event.orderId, mOrder.getId())) {
            loadDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ModifyOrderSuccessEvent event) {
        if (TextUtils.equals(event.orderId, mOrder.getId())) {
            loadDetail();
        }
    }

    /**
     * Hides the append button directly instead of reloading the whole order.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AppendEvaluateProviderSuccessEvent event) {
        if (TextUtils.equals(event.orderId, mOrder.getId())) {
            mViewBinding.tvAppendEvaluate.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RevokeOrderEventSuccess event) {
        if (TextUtils.equals(event.getOrderId(), mOrder.getId())) {
            loadDetail();
        }
    }

    /**
     * Passes the whole order as a parcelable. initViews draws it at once and then reloads it by
     * id.
     */
    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER, order);
        context.startActivity(intent);
    }

    /**
     * Defaults to not coming from a notification and not scrolling to the bottom.
     */
    public static void start(Context context, String orderId) {
        start(context, orderId, false, false);
    }

    public static void start(Context context, String orderId, boolean scrollToBottom) {
        start(context, orderId, false, scrollToBottom);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * activity. Here the flag is set only when fromNotification is true.
     */
    public static void start(Context context, String orderId, boolean fromNotification, boolean scrollToBottom) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_SCROLL_TO_BOTTOM, scrollToBottom);
        if (fromNotification) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
