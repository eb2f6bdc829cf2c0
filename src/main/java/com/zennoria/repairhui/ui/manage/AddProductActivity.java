/*
 * Form screen for adding a product. The user picks a category from a drop-down whose data is
 * fetched from the server, a purchase date from a picker and a location from a POI search screen.
 * The click callbacks store the picks in choosedCategory, buyDate and choosedPoi, and doSave reads
 * them. initViews must run before any click, because it builds the picker that chooseBuyTime uses
 * and restores the cached location. A successful save posts a refresh event, caches the location
 * as the next default and closes the screen.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.databinding.ActivityAddProductBinding;
import com.zennoria.repairhui.event.RefreshProductEvent;
import com.zennoria.repairhui.model.GeoCode;
import com.zennoria.repairhui.model.Poi;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProviderLocation;
import com.zennoria.repairhui.network.ProductApi;
import com.zennoria.repairhui.ui.map.PoiSearchActivity;
import com.zennoria.repairhui.widget.ChooseProductTypeDialog;

import java.util.Calendar;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.CommUtil;
import jerry.framework.util.DimenUtil;
import jerry.framework.util.SoftInputUtil;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;

@ContentView(R.layout.activity_add_product)
public class AddProductActivity extends BaseActivity<ActivityAddProductBinding> {

    /**
     * 跳转选取地址界面的请求码
     */
    private static final int REQUEST_CHOOSE_ADDRESS = 1001;
    /**
     * 用户选择的产品类型
     */
    private ProductCategory choosedCategory;
    /**
     * 用户选择的购买日期
     */
    private String buyDate;
    /**
     * 用户选择的地址
     */
    private Poi choosedPoi;

    /**
     * 选取产品类型的对话框
     */
    private ChooseProductTypeDialog chooseProductTypeDialog;
    /**
     * 选取购买日期的对话框
     */
    private TimePickerView buyDatePicker;
    /**
     * 加载对话框
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("新增产品");

        //构建选择购买时间的对话框
        buyDatePicker = new TimePickerView.Builder(this,
                (date, view) -> {
                    // The date is kept as a yyyy-MM-dd string. That string is shown, sent by
                    // doSave and parsed back in chooseBuyTime. setType enables only the year,
                    // month and day columns, so the time of day is dropped.
                    buyDate = StringUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                    mViewBinding.tvChooseBuyTime.setText(buyDate);
                }).setType(new boolean[]{true, true, true, false, false, false})
                .build();

        //将上次选择的地址设置为界面默认显示地址
        Poi poi = AppCookie.getCachePoi();
        // A cached location with zero in either coordinate counts as none saved. The address then
        // stays empty, and doSave will ask for one.
        if (poi.getLongitude() != 0 && poi.getLatitude() != 0) {
            choosedPoi = poi;
            mViewBinding.tvAddress.setText(choosedPoi.getAddress());
            mViewBinding.etAddressExtra.setText(choosedPoi.getAddressExtra());
        }
    }

    /**
     * 选择产品类型
     */
    @OnClick(R.id.ll_choose_product_type)
    public void chooseProductType() {
        // The dialog is created only after a successful fetch. Later clicks just toggle it without
        // another request, and a failed fetch leaves it null, so the next click retries.
        if (chooseProductTypeDialog != null) {
            if (chooseProductTypeDialog.isShowing()) {
                chooseProductTypeDialog.dismiss();
            } else {
                chooseProductTypeDialog.showAsDropDown(mViewBinding.llChooseProductType);
            }
            return;
        }

        // doOnSubscribe shows the loading dialog before the request starts, and both result
        // branches dismiss it.
        ProductApi.getInstance().getProductCategories()
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(productCategories -> {
                            loadingDialog.dismiss();
                            chooseProductTypeDialog = new ChooseProductTypeDialog(this);
                            // Full screen width and MATCH_PARENT height make the drop-down fill
                            // the area below the category row.
                            chooseProductTypeDialog.setWidth(DimenUtil.getScreenWidth(this));
                            chooseProductTypeDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            chooseProductTypeDialog.resetData(productCategories);
                            chooseProductTypeDialog.setChooseProductCategoryListener(pc -> {
                                        choosedCategory = pc;
                                        mViewBinding.tvCategoryName.setText(choosedCategory.getName());
                                    }
                            );
                            chooseProductTypeDialog.showAsDropDown(mViewBinding.llChooseProductType);
                        },
                        throwable -> {
                            loadingDialog.dismiss();
                            ToastUtil.toastError(throwable.getMessage());
                        });
    }

    /**
     * 选择购买日期
     */
    @OnClick(R.id.ll_choose_buy_time)
    public void chooseBuyTime() {
        Calendar calendar = Calendar.getInstance();
        // With no date chosen yet, the picker starts at CommUtil.getCurrNetTime(). Otherwise it
        // reopens on the stored date, parsed back from the same yyyy-MM-dd pattern used when it
        // was saved.
        calendar.setTimeInMillis((TextUtils.isEmpty(buyDate)) ? CommUtil.getCurrNetTime() : StringUtil.getRealDate(buyDate, "yyyy-MM-dd"));
        buyDatePicker.setDate(calendar);
        buyDatePicker.show();
        // The open keyboard from any edit field is hidden so it does not sit over the picker.
        SoftInputUtil.hideSoftInput(this);
    }

    /**
     * 选择产品所在地址
     */
    @OnClick(R.id.ll_address)
    public void chooseAddress() {
        Intent intent = new Intent(this, PoiSearchActivity.class);
        // The chosen place comes back in onActivityResult under this request code.
        startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
    }

    /**
     * 保存产品
     */
    @OnClick(R.id.btn_submit)
    public void doSave() {

        //检查数据
        String brand = mViewBinding.etBrand.getText().toString().trim();
        String model = mViewBinding.etModel.getText().toString().trim();
        String alias = mViewBinding.etAlias.getText().toString().trim();
        String addressExtra = mViewBinding.etAddressExtra.getText().toString().trim();
        // Category, location and detail address are required and checked in that order. Brand,
        // model, date and alias are not, so buyDate may still be null when sent.
        if (choosedCategory == null) {
            ToastUtil.showToast("请先选择产品类型");
            return;
        }
        if (choosedPoi == null) {
            ToastUtil.showToast("请先搜索产品所在地点");
            return;
        }
        if (TextUtils.isEmpty(addressExtra)) {
            ToastUtil.showToast("请先填写详细地址");
            return;
        }

        //设置AddressExtra属性
        choosedPoi.setAddressExtra(addressExtra);

        Product p = new Product();
        // Only the id is copied into a fresh category, so the request carries the id rather than
        // the whole selected object.
        ProductCategory pc = new ProductCategory();
        pc.setId(choosedCategory.getId());
        p.setCategory(pc);
        p.setBrand(brand);
        p.setModel(model);
        p.setBuyTime(buyDate);

        //地址
        p.setAddress(choosedPoi.getAddress());
        p.setDetailAddress(choosedPoi.getAddressExtra());

        // An empty alias is not set, and the Product keeps whatever default it has.
        if (!TextUtils.isEmpty(alias)) {
            p.setAlias(alias);
        }

        ProviderLocation pl = new ProviderLocation();
        // Coordinates go longitude first. For example, latitude 31.2 and longitude 121.5 become
        // {121.5, 31.2}.
        pl.setCoordinates(new double[]{choosedPoi.getLongitude(), choosedPoi.getLatitude()});

        GeoCode geoCode = new GeoCode(choosedPoi.getProvince(), choosedPoi.getCity(), choosedPoi.getDistrict());

        ProductApi.getInstance().createProduct(p, pl, geoCode)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(s -> {
                            loadingDialog.dismiss();
                            ToastUtil.showToast("保存成功");
                            // Subscribers to RefreshProductEvent are told a product was added
                            // before this screen closes.
                            mEventBus.post(new RefreshProductEvent());

                            //缓存定位地址，下次使用
                            AppCookie.savePoi(choosedPoi);
                            finish();
                        },
                        throwable -> {
                            // On failure the screen stays open with all entries kept, so the user
                            // can submit again.
                            loadingDialog.dismiss();
                            ToastUtil.toastError(throwable.getMessage());
                        });
    }

    /**
     * 显示可选项
     */
    @OnClick(R.id.tv_optional)
    public void showOptional() {
        // This reveal is one-way; nothing in this class hides the optional block again.
        mViewBinding.tvOptional.setVisibility(View.GONE);
        mViewBinding.llOptional.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is read only for this request with RESULT_OK. A new place clears the
        // detail-address field, so doSave requires it to be entered again.
        if (requestCode == REQUEST_CHOOSE_ADDRESS && resultCode == RESULT_OK) {
            choosedPoi = (Poi) data.getSerializableExtra("poi");
            mViewBinding.tvAddress.setText(choosedPoi.getAddress());
            mViewBinding.etAddressExtra.setText("");
        }
    }
}
