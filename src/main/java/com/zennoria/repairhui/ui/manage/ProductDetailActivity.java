/*
 * Shows one product, loaded by the id passed to start, lets the user edit its fields in place, and
 * shows the first repair record in its history. Every edit updates the local product and the
 * screen, then sends a single-field partial update through modifyProduct. initViews builds the
 * date picker, reads productId, then starts the product and record loads. Edit listeners are
 * attached only after the product arrives. The record is fetched again when a matching order event
 * arrives on the event bus. The fields productId, product, repairRecord and loadingDialog are
 * shared by the handlers, and most handlers read product or repairRecord without checking, so they
 * expect the loads to have finished.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityProductDetailBinding;
import com.zennoria.repairhui.event.ChooseProviderSuccessEvent;
import com.zennoria.repairhui.event.EvaluateProviderSuccessEvent;
import com.zennoria.repairhui.event.ModifyOrderSuccessEvent;
import com.zennoria.repairhui.event.NewRepairSuccessEvent;
import com.zennoria.repairhui.event.PaySuccessEvent;
import com.zennoria.repairhui.event.RefreshProductEvent;
import com.zennoria.repairhui.event.RevokeOrderEventSuccess;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Poi;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProviderLocation;
import com.zennoria.repairhui.model.RepairRecord;
import com.zennoria.repairhui.model.ServiceProvider;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.network.ProductApi;
import com.zennoria.repairhui.ui.map.PoiSearchActivity;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;
import com.zennoria.repairhui.widget.ChooseProductTypeDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.CommUtil;
import jerry.framework.util.DimenUtil;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.CommDialog;

@ContentView(R.layout.activity_product_detail)
public class ProductDetailActivity extends BaseActivity<ActivityProductDetailBinding> {
    private static final String PRODUCT_ID = "product_id";
    /**
     * Request code for the address search screen; onActivityResult acts only on results carrying
     * this code.
     */
    private static final int REQUEST_CHOOSE_ADDRESS = 1001;
    private TimePickerView buyDatePicker;
    private ChooseProductTypeDialog chooseProductTypeDialog;
    /**
     * One loading dialog is shared by the detail load, the category fetch and the revoke call;
     * each shows it on subscribe and dismisses it in both the success and error branches.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
    private String productId;
    /**
     * Null until loadDetail succeeds; later edits change this copy so the screen and the next date
     * pick agree with what was sent.
     */
    private Product product;
    /**
     * Null until the history returns at least one entry; the event handlers test it before
     * comparing ids.
     */
    private RepairRecord repairRecord;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("产品详情");
        // Picking a date formats it as yyyy-MM-dd, stores and shows it, then sends only the buy
        // time. The boolean array shows just the year, month and day columns and hides the time
        // columns.
        buyDatePicker = new TimePickerView.Builder(this, (date, v) -> {
            product.setBuyTime(StringUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
            mViewBinding.tvBuyTime.setText(product.getBuyTime());

            modifyProduct(null, null, null, product.getBuyTime(), null, null);
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        // Read before the two loads below, because both use it as the request key.
        productId = getIntent().getStringExtra(PRODUCT_ID);

        loadDetail();
        loadRepairRecord();
    }

    /**
     * Each field sends its value when it loses focus. A blank or whitespace-only value is skipped,
     * so clearing a field never sends an empty value. These listeners are attached after
     * refreshView has filled the fields, so filling them cannot trigger an update.
     */
    private void initEditTexts() {
        mViewBinding.etBrand.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String brand = mViewBinding.etBrand.getText().toString().trim();
                if (!TextUtils.isEmpty(brand)) {
                    product.setBrand(brand);
                    modifyProduct(null, brand, null, null, null, null);
                }
            }
        });

        mViewBinding.etModel.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String model = mViewBinding.etModel.getText().toString().trim();
                if (!TextUtils.isEmpty(model)) {
                    product.setModel(model);
                    modifyProduct(null, null, model, null, null, null);
                }
            }
        });

        // The extra address travels inside a Poi that holds only addressExtra. modifyProduct then
        // sets only the detail address, and it sends no location because the coordinates stay
        // zero.
        mViewBinding.etAddressExtra.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String addressExtra = mViewBinding.etAddressExtra.getText().toString().trim();
                if (!TextUtils.isEmpty(addressExtra)) {
                    product.setDetailAddress(addressExtra);
                    Poi poi = new Poi();
                    poi.setAddressExtra(addressExtra);
                    modifyProduct(null, null, null, null, poi, null);
                }
            }
        });

        mViewBinding.etAlias.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String alias = mViewBinding.etAlias.getText().toString().trim();
                if (!TextUtils.isEmpty(alias)) {
                    product.setAlias(alias);
                    modifyProduct(null, null, null, null, null, alias);
                }
            }
        });
    }

    /**
     * On success the product is stored, the views are filled, and only then are the focus
     * listeners attached. On failure the error message is shown and product stays null.
     */
    private void loadDetail() {
        ProductApi.getInstance().getProductById(productId)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(product -> {
                    loadingDialog.dismiss();
                    this.product = product;
                    refreshView();
                    initEditTexts();
                }, throwable -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    /**
     * Requests page 0 of the history and shows only its first entry. A null or empty result shows
     * the empty label and hides the record block. An error is ignored, so the record view from the
     * last successful load stays on screen.
     */
    private void loadRepairRecord() {
        ProductApi.getInstance().getProductHistory(productId, 0)
                .subscribe(orders -> {
                    if (orders != null && orders.size() > 0) {
                        mViewBinding.tvEmptyRecord.setVisibility(View.GONE);
                        mViewBinding.llRecord.setVisibility(View.VISIBLE);
                        repairRecord = orders.get(0);
                        refreshRecordView();
                    } else {
                        mViewBinding.tvEmptyRecord.setVisibility(View.VISIBLE);
                        mViewBinding.llRecord.setVisibility(View.GONE);
                    }
                }, throwable -> {

                });
    }

    /**
     * Fills the record block. The status picks the icon and which button shows: while the order is
     * pricing, waiting dispatch, repairing or waiting payment, only cancel is offered. In the
     * normal, wait-evaluate, completed, closed and canceled states, only the new-repair button is
     * offered. The normal status also hides the icon. A status not listed leaves the icon and
     * buttons as they were.
     */
    private void refreshRecordView() {
        mViewBinding.tvOrderNo.setText(repairRecord.getId());
        mViewBinding.tvContacts.setText(repairRecord.getContactName());
        mViewBinding.tvContactPhone.setText(repairRecord.getContactMobile());
        mViewBinding.tvTime.setText(StringUtil.formatDate(repairRecord.getCreatedAt(), "yyyy-MM-dd HH:mm"));
        // The provider line appears only when a selected offer carries a provider; otherwise the
        // line is hidden.
        ServiceProvider provider = getProvider(repairRecord);
        if (provider != null) {
            mViewBinding.tvCompany.setText("由" + provider.getName() + "为您服务");
            mViewBinding.tvCompany.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvCompany.setVisibility(View.GONE);
        }
        switch (repairRecord.getStatus()) {
            case Order.STATUS_NORMAL:
                mViewBinding.ivStatus.setVisibility(View.GONE);
                mViewBinding.btnSubmit.setVisibility(View.VISIBLE);
                mViewBinding.btnCancel.setVisibility(View.GONE);
                break;
            case Order.STATUS_PRICING:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_pricing_status);
                mViewBinding.btnSubmit.setVisibility(View.GONE);
                mViewBinding.btnCancel.setVisibility(View.VISIBLE);
                break;
            case Order.STATUS_WAIT_DISPATCH:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_wait_dispatch_status);
                mViewBinding.btnSubmit.setVisibility(View.GONE);
                mViewBinding.btnCancel.setVisibility(View.VISIBLE);
                break;
            case Order.STATUS_REPAIRING:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_processing_status);
                mViewBinding.btnSubmit.setVisibility(View.GONE);
                mViewBinding.btnCancel.setVisibility(View.VISIBLE);
                break;
            case Order.STATUS_WAIT_PAY:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_wait_pay_status);
                mViewBinding.btnSubmit.setVisibility(View.GONE);
                mViewBinding.btnCancel.setVisibility(View.VISIBLE);
                break;
            case Order.STATUS_WAIT_EVALUATE:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_wait_evaluate_status);
                mViewBinding.btnSubmit.setVisibility(View.VISIBLE);
                mViewBinding.btnCancel.setVisibility(View.GONE);
                break;
            case Order.STATUS_COMPLETED:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_completed_status);
                mViewBinding.btnSubmit.setVisibility(View.VISIBLE);
                mViewBinding.btnCancel.setVisibility(View.GONE);
                break;
            case Order.STATUS_CLOSED:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_closed_status);
                mViewBinding.btnSubmit.setVisibility(View.VISIBLE);
                mViewBinding.btnCancel.setVisibility(View.GONE);
                break;
            case Order.STATUS_CANCELED:
                mViewBinding.ivStatus.setVisibility(View.VISIBLE);
                mViewBinding.ivStatus.setImageResource(R.drawable.ic_canceled_status);
                mViewBinding.btnSubmit.setVisibility(View.VISIBLE);
                mViewBinding.btnCancel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the provider of the first offer that is selected and has a provider. It returns null
     * when offers is null or empty, or when no offer meets both tests.
     */
    private ServiceProvider getProvider(RepairRecord order) {
        if (order.getOffers() != null && order.getOffers().size() > 0) {
            for (Offer offer : order.getOffers()) {
                if (offer.isSelected()) {
                    if (offer.getProvider() != null) {
                        return offer.getProvider();
                    }
                }
            }
        }
        return null;
    }

    private void refreshView() {
        mViewBinding.tvType.setText(product.getCategory().getName());
        mViewBinding.etBrand.setText(product.getBrand());
        mViewBinding.etModel.setText(product.getModel());
        // The stored buy time is rewritten in yyyy-MM-dd form, because chooseBuyTime parses it
        // back with that same pattern.
        product.setBuyTime(StringUtil.formatDate(product.getBuyTime(), "yyyy-MM-dd"));
        mViewBinding.tvBuyTime.setText(product.getBuyTime());
        mViewBinding.tvAddress.setText(product.getAddress());
        mViewBinding.etAddressExtra.setText(product.getDetailAddress());
        mViewBinding.etAlias.setText(product.getAlias());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_repair_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Before the product has loaded the item does nothing, because the product id it needs
            // is not known yet.
            case R.id.ab_repair_record:
                if (product != null) {
                    RepairRecordActivity.start(this, product.getId());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_choose_buy_time)
    public void chooseBuyTime() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the stored buy time when there is one, and otherwise on the time
        // returned by CommUtil.getCurrNetTime. Both branches read product, so this expects the
        // detail load to have finished.
        calendar.setTimeInMillis(TextUtils.isEmpty(product.getBuyTime()) ? CommUtil.getCurrNetTime() : StringUtil.getRealDate(product.getBuyTime(), "yyyy-MM-dd"));
        buyDatePicker.setDate(calendar);
        buyDatePicker.show();
    }

    @OnClick(R.id.ll_choose_address)
    public void chooseAddress() {
        Intent intent = new Intent(this, PoiSearchActivity.class);
        startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
    }

    @OnClick(R.id.ll_choose_category)
    public void chooseProductType() {
        // The dialog is built once, after the first successful category fetch. Later taps toggle
        // it: a showing dialog is dismissed, a hidden one is shown. If the fetch fails, the dialog
        // stays null and the next tap fetches again.
        if (chooseProductTypeDialog != null) {
            if (chooseProductTypeDialog.isShowing()) {
                chooseProductTypeDialog.dismiss();
            } else {
                chooseProductTypeDialog.showAsDropDown(mViewBinding.llChooseCategory);
            }
        } else {
            ProductApi.getInstance().getProductCategories()
                    .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                    .subscribe(productCategories -> {
                        loadingDialog.dismiss();
                        chooseProductTypeDialog = new ChooseProductTypeDialog(this);
                        chooseProductTypeDialog.setWidth(DimenUtil.getScreenWidth(this));
                        chooseProductTypeDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        chooseProductTypeDialog.resetData(productCategories);
                        // Choosing a category updates the label and the local product, then sends
                        // only the category id.
                        chooseProductTypeDialog.setChooseProductCategoryListener((productCategory) -> {
                            mViewBinding.tvType.setText(productCategory.getName());
                            product.setCategory(productCategory);

                            modifyProduct(productCategory.getId(), null, null, null, null, null);
                        });
                        chooseProductTypeDialog.showAsDropDown(mViewBinding.llChooseCategory);
                    }, throwable -> {
                        loadingDialog.dismiss();
                        ToastUtil.toastError(throwable.getMessage());
                    });
        }
    }

    @OnClick(R.id.btn_submit)
    public void repair() {
        // The new repair screen gets the current product. A NewRepairSuccessEvent later makes this
        // screen fetch the record again.
        NewRepairActivity.start(this, product);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelRepair() {
        // The order is revoked only after the user confirms. On success this activity posts a
        // RevokeOrderEventSuccess carrying the shown order's id. Its own handler for that event
        // sees the id match and fetches the record again, which updates the status and buttons.
        new CommDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您是否确认撤销报修？撤销后订单将自动关闭。")
                .setCancelButton("取消", null)
                .setConfirmButton("确定", dialog ->
                        OrderApi.getInstance().revokeOrder(repairRecord.getId())
                                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                                .subscribe(messageResult -> {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast("撤销成功");
                                    mEventBus.post(new RevokeOrderEventSuccess(repairRecord.getId()));
                                }, throwable -> {
                                    loadingDialog.dismiss();
                                    ToastUtil.toastError(throwable.getMessage());
                                })).show();
    }

    @OnClick(R.id.ll_record)
    public void jumpToDetail() {
        // Uses the shown record's id; the ll_record block is visible only after a record has
        // loaded.
        OrderDetailActivity.start(this, repairRecord.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match. A canceled search, or a result without a
        // "poi" extra, changes nothing.
        if (requestCode == REQUEST_CHOOSE_ADDRESS && resultCode == RESULT_OK) {
            Poi poi = (Poi) data.getSerializableExtra("poi");
            if (poi != null) {
                mViewBinding.tvAddress.setText(poi.getAddress());
                mViewBinding.etAddressExtra.setText(poi.getAddressExtra());
                product.setAddress(poi.getAddress());
                product.setDetailAddress(poi.getAddressExtra());

                // The whole Poi is sent, so one update can carry the address, the detail address
                // and, if present, the coordinates.
                modifyProduct(null, null, null, null, poi, null);
            }
        }
    }

    /**
     * Sends a partial update that always carries productId as the id. Each caller passes exactly
     * one non-null argument, so each request names the single field the user changed. The category
     * is attached only when its id is non-empty. The location is attached only when a poi with
     * coordinates is given. On success a RefreshProductEvent is posted. On failure the error is
     * shown and the local product keeps the edited value.
     */
    private void modifyProduct(String categoryId, String brand, String model, String buyTime, Poi poi, String alias) {
        Product p = new Product();
        p.setId(productId);
        if (!TextUtils.isEmpty(categoryId)) {
            ProductCategory c = new ProductCategory();
            c.setId(categoryId);
            p.setCategory(c);
        }
        p.setBrand(brand);
        p.setModel(model);
        p.setBuyTime(buyTime);
        ProviderLocation providerLocation = null;
        if (poi != null) {
            if (!TextUtils.isEmpty(poi.getAddress())) {
                p.setAddress(poi.getAddress());
            }
            if (!TextUtils.isEmpty(poi.getAddressExtra())) {
                p.setDetailAddress(poi.getAddressExtra());
            }
            // Both coordinates must be non-zero for a location to be sent. The array puts
            // longitude first: a Poi with latitude 31.2 and longitude 121.5 gives {121.5, 31.2}.
            if (poi.getLatitude() != 0 && poi.getLongitude() != 0) {
                providerLocation = new ProviderLocation();
                providerLocation.setCoordinates(new double[]{poi.getLongitude(), poi.getLatitude()});
            }
        }
        p.setAlias(alias);
        ProductApi.getInstance().modifyProductById(p, providerLocation)
                .subscribe(product -> mEventBus.post(new RefreshProductEvent()), throwable -> {
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    /**
     * Each order event reloads the record only when it concerns the order currently shown; with no
     * record shown yet, none does.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ChooseProviderSuccessEvent event) {
        if (repairRecord != null && TextUtils.equals(event.getOrderId(), repairRecord.getId())) {
            loadRepairRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EvaluateProviderSuccessEvent event) {
        if (repairRecord != null && TextUtils.equals(event.orderId, repairRecord.getId())) {
            loadRepairRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ModifyOrderSuccessEvent event) {
        if (repairRecord != null && TextUtils.equals(event.orderId, repairRecord.getId())) {
            loadRepairRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PaySuccessEvent event) {
        if (repairRecord != null && TextUtils.equals(event.orderId, repairRecord.getId())) {
            loadRepairRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RevokeOrderEventSuccess event) {
        if (repairRecord != null && TextUtils.equals(event.getOrderId(), repairRecord.getId())) {
            loadRepairRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(NewRepairSuccessEvent event) {
        // No id check here: any new repair fetches the record again, because the new order may
        // become the first entry in the history.
        loadRepairRecord();
    }

    /**
     * Puts the id under the same key that initViews reads, so this is the way to open the screen
     * with a product id.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        context.startActivity(intent);
    }
}
