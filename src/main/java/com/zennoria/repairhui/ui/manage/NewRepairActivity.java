/*
 * Walks the user through a three-page repair request held in a ViewFlipper: pick or create a
 * product, describe the problem with a voice clip, remark, photos and videos, then give contact
 * details and a service window. Each photo or video is uploaded to OSS as soon as it is added,
 * through one lazily built OSSClient created from an STS token fetched with UserApi. Submitting
 * validates the form, uploads a local voice clip if there is one, joins the uploaded media URLs
 * into the order and then publishes a new order, modifies an existing one or re-chooses a
 * provider, depending on the "key_type" extra. The pictures list always ends with an "add"
 * placeholder until five real items are present, and most index arithmetic here depends on that.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.databinding.ActivityNewRepairBinding;
import com.zennoria.repairhui.databinding.ItemPictureBinding;
import com.zennoria.repairhui.event.ModifyOrderSuccessEvent;
import com.zennoria.repairhui.event.NewRepairSuccessEvent;
import com.zennoria.repairhui.event.RefreshProductEvent;
import com.zennoria.repairhui.event.VideoResultEvent;
import com.zennoria.repairhui.model.GeoCode;
import com.zennoria.repairhui.model.ImageModel;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Poi;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProviderLocation;
import com.zennoria.repairhui.model.ServiceTime;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.network.ProductApi;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.ImagesActivity;
import com.zennoria.repairhui.ui.TakeVideoActivity;
import com.zennoria.repairhui.ui.map.PoiSearchActivity;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;
import com.zennoria.repairhui.util.PathManager;
import com.zennoria.repairhui.widget.ChooseProductDialog;
import com.zennoria.repairhui.widget.ChooseProductTypeDialog;
import com.zennoria.repairhui.widget.RecordButton;
import com.zennoria.repairhui.widget.SelectPhotoBottom;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jerry.framework.core.BaseActivity;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.AppUtil;
import jerry.framework.util.BitmapUtil;
import jerry.framework.util.CommUtil;
import jerry.framework.util.DimenUtil;
import jerry.framework.util.RealPathUtil;
import jerry.framework.util.SoftInputUtil;
import jerry.framework.util.StringUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.CommDialog;
import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;

/**
 * Three pages of the view flipper (product, problem, contact) are tracked by optionType, the
 * pictures list and the shared ossClient; the pages are reached with nextStep0 and nextStep1 and
 * left with onBackPressed.
 */
@ContentView(R.layout.activity_new_repair)
public class NewRepairActivity extends BaseActivity<ActivityNewRepairBinding> {

    /**
     * Values passed as "key_type" by the static start methods; optionType stays 0 for a plain new
     * repair opened without extras, which publishes a new order on submit.
     */
    public static final int TYPE_RECHOOSE_ORDER = 100;
    public static final int TYPE_MODIFY_ORDER = 101;
    public static final int TYPE_PRODUCT_REPAIR = 102;

    /**
     * Request codes matched in onActivityResult; take-photo is only reachable if the dialog's take
     * option is shown, and initViews hides it.
     */
    private final int REQUEST_TAKE_PHOTO = 1001;
    private final int REQUEST_PICK_PHOTO = 1002;
    private final int REQUEST_CHOOSE_ADDRESS = 1003;

    /**
     * Product the order is filed against; set from the intent, the product dropdown, a newly
     * created product or the order being modified, and executeSubmit sends only its id.
     */
    private Product choosedProduct;
    private TimePickerView buyDatePicker;
    private ChooseProductDialog chooseProductDialog;
    private ChooseProductTypeDialog chooseProductTypeDialog;
    private ProductCategory choosedCategory;
    /**
     * Purchase date as "yyyy-MM-dd", or null until the buy-date picker is used; clearProduct
     * resets it.
     */
    private String buyDate;
    private Poi choosedPoi;
    private SelectPhotoBottom photoDialog;
    private Uri tempUri;
    private PictureAdapter pictureAdapter;
    /**
     * Upper bound on real photos and videos; the trailing "add" placeholder is not counted.
     */
    private final int MAX_PICTURE = 5;
    /**
     * Real items first, then at most one placeholder of type 1 at the end; checkAddButton drops
     * the placeholder when five real items are present and restores it after a delete.
     */
    private List<ImageModel> pictures = new ArrayList<>();
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Epoch milliseconds of the service window; 0 means not chosen or rejected by a picker, and
     * executeSubmit refuses to submit while either bound is 0.
     */
    private long startTime;
    private long endTime;
    /**
     * Either the local file written by RecordButton or, when editing an order, the http URL
     * already stored on it; executeSubmit uploads only the local case.
     */
    private String voicePath;
    private double voiceTime;
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
    private LoadingDialogFragment submitDialog = LoadingDialogFragment.newInstance();
    /**
     * Order being modified or re-assigned, read from the intent; its id is copied onto the
     * outgoing order in submitInfo.
     */
    private Order mOrder;
    /**
     * One of the TYPE_ constants from the intent, or 0; it decides which steps are skipped,
     * whether the repair type can change and which OrderApi call submits.
     */
    private int optionType;
    private boolean onBinding;


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("新增报修");
        // The submit dialog stays up across token fetch, voice upload and the API call, so it
        // cannot be dismissed by the user while those chained callbacks are still pending.
        this.submitDialog.setCancelable(false);
        mViewBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live character counter against a 300-character limit shown in the remark field's
                // label.
                mViewBinding.tvRemarkNum.setText(s.length()+"/300");
            }
        });
        // Date-only picker (year, month, day); picking a date stores it as "yyyy-MM-dd" and shows
        // it.
        buyDatePicker = new TimePickerView.Builder(this,
                (date, v) -> {
                    buyDate = StringUtil.formatDate(date.getTime(),
                            "yyyy-MM-dd");
                    mViewBinding.tvBuyTime.setText(buyDate);
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // Contact fields are pre-filled from the values saved after the last successful submit.
        String contactName = AppCookie.getContactName();
        String contactPhone = AppCookie.getContactPhone();
        if (!TextUtils.isEmpty(contactName)) {
            mViewBinding.etContactName.setText(contactName);
        }
        if (!TextUtils.isEmpty(contactPhone)) {
            mViewBinding.etContactPhone.setText(contactPhone);
        }
        // Highlights the first step title; the flipper starts on the product page.
        selectStep(0);
        Intent intent = getIntent();
        // A launch through either start method carries "key_obj"; without it this is a fresh
        // repair and only the default time window is filled in.
        if (intent != null && intent.hasExtra("key_obj")) {
            optionType = intent.getIntExtra("key_type", 0);
            if (optionType == TYPE_PRODUCT_REPAIR) {
                choosedProduct = intent.getParcelableExtra("key_obj");
                mViewBinding.tvChooseProduct.setText(choosedProduct.getAlias());
                // The product is already known, so the product page is skipped and the problem
                // page shown.
                nextStep0();
                // Default window starts 70 minutes from network time (60 * 70 * 1000 = 4,200,000
                // ms) and ends at 130 minutes, so it clears both the one-hour and two-hour
                // minimums and spans exactly one hour.
                startTime = CommUtil.getCurrNetTime() + 60 * 70 * 1000;
                mViewBinding.tvStartTime.setText(StringUtil.formatDate(startTime,"HH:mm"));
                endTime = CommUtil.getCurrNetTime() + 60 * 130 * 1000;
                mViewBinding.tvEndTime.setText(StringUtil.formatDate(endTime,"HH:mm"));
            } else if (optionType == TYPE_MODIFY_ORDER || optionType == TYPE_RECHOOSE_ORDER) {
                this.mOrder = intent.getParcelableExtra("key_obj");
                // Runs before the placeholder is appended below, so the order's existing media
                // land ahead of it and the placeholder still ends the list.
                initModifyOrderInfo();
                nextStep0();
            }
        }else {
            startTime = CommUtil.getCurrNetTime() + 60 * 70 * 1000;
            mViewBinding.tvStartTime.setText(StringUtil.formatDate(startTime,"HH:mm"));
            endTime = CommUtil.getCurrNetTime() + 60 * 130 * 1000;
            mViewBinding.tvEndTime.setText(StringUtil.formatDate(endTime,"HH:mm"));
        }
        photoDialog = new SelectPhotoBottom(this);
        // Only the pick option is offered; photos and videos reach the list through the gallery
        // and through VideoResultEvent.
        photoDialog.hideTake();
        photoDialog.setPickText("照片");
        photoDialog.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                tempUri = Uri.fromFile(new File(AppUtil.getTargetPath("tmp") + CommUtil.getCurrNetTime() + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                if (isIntentSafe(intent)) {
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                } else {
                    ToastUtil.showToast("手机中无相机应用");
                }
            }

            @Override
            public void onPickPhoto() {
                RxGalleryFinal.with(NewRepairActivity.this)
                        .image()
                        .multiple()
                        .maxSize(MAX_PICTURE - (pictures.size() - 1))
                        .imageLoader(ImageLoaderType.FRESCO)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                if (imageMultipleResultEvent != null && imageMultipleResultEvent.getResult() != null && !imageMultipleResultEvent.getResult().isEmpty()) {
                                    for (MediaBean bean : imageMultipleResultEvent.getResult()) {
                                        ImageModel model = new ImageModel(Uri.fromFile(new File(bean.getOriginalPath())));
                                        // Inserting at size - 1 keeps the placeholder last; after
                                        // insertion the new item sits at size - 2, which is the
                                        // index reported to the adapter.
                                        pictures.add(pictures.size() - 1, model);
                                        pictureAdapter.notifyItemInserted(pictures.size() - 2);
                                        checkAddButton();
                                        // Upload starts at once so the problem page can be left as
                                        // soon as every item reports success.
                                        checkBeforeUploadImageModel(model);
                                    }
                                }
                            }
                        })
                        .openGallery();
            }

            @Override
            public void onTakeVideo() {
                startActivity(TakeVideoActivity.class);
            }
        });
        // 列表末尾的添加按钮
        ImageModel model = new ImageModel(1);
        // The placeholder of type 1 renders as the add button and is filtered out wherever real
        // media are counted or sent.
        pictures.add(model);
        // Three thumbnails per row.
        mViewBinding.rvPics.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new PictureAdapter();
        mViewBinding.rvPics.setAdapter(pictureAdapter);
        checkAddButton();
        startTimePicker = new TimePickerView.Builder(this,
                (date, v) -> {
                   // Rejects a start earlier than one hour from network time by resetting it to 0;
                   // for example, choosing 40 minutes ahead shows the toast and leaves startTime
                   // at 0.
                   startTime =  date.getTime();
                   if(startTime<(CommUtil.getCurrNetTime()+1*60*60*1000)){
                       ToastUtil.showToast("预约服务开始时间，须大于当前1小时");
                       startTime = 0;
                   }else {
                       mViewBinding.tvStartTime.setText(StringUtil.formatDate(startTime,"HH:mm"));
                   }
                }).setType(new boolean[]{true, true, true, true, true, false}).build();
        endTimePicker = new TimePickerView.Builder(this,
                (date, v) -> {
                    // End must be at least two hours from now and lie between one and twenty-four
                    // hours after the start; with a start at 14:00, an end at 14:30 is rejected
                    // and 15:00 is accepted.
                    endTime =  date.getTime();
                    if(endTime<(CommUtil.getCurrNetTime()+2*60*60*1000)){
                        ToastUtil.showToast("预约服务结束时间，须大于当前2小时");
                        endTime = 0;
                    }else if (endTime<(startTime+60*60*1000)){
                        ToastUtil.showToast("预约服务结束时间不能小于开始时间1小时");
                        endTime = 0;
                    }else if (endTime> (startTime + 86400000)){
                        ToastUtil.showToast("预约服务结束时间不能大于开始时间24小时");
                        endTime = 0;
                    }else {
                        mViewBinding.tvEndTime.setText(StringUtil.formatDate(endTime,"HH:mm"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).build();
        // A finished recording swaps the record button for the player and delete button; the
        // reported time is divided by 1000 for display and for voiceTime.
        mViewBinding.tvRecord.setRecordListener((time)->{
            mViewBinding.tvVoiceTime.setText(StringUtil.formatVoiceTime(time/1000));
            mViewBinding.tvDelete.setVisibility(View.VISIBLE);
            mViewBinding.tvRecord.setVisibility(View.GONE);
            mViewBinding.voiceView.setVisibility(View.VISIBLE);
            mViewBinding.voiceView.setPath(RecordButton.PATH_NAME);
            this.voicePath =  RecordButton.PATH_NAME;
            this.voiceTime = time/1000;
        });
        // Clearing the recording resets voicePath and voiceTime, so the submit check then needs a
        // remark or a picture instead.
        mViewBinding.tvDelete.setOnClickListener(v -> {
            mViewBinding.tvVoiceTime.setText("");
            mViewBinding.tvRecord.setVisibility(View.VISIBLE);
            mViewBinding.voiceView.setVisibility(View.GONE);
            mViewBinding.voiceView.stop();
            mViewBinding.tvDelete.setVisibility(View.GONE);
            this.voicePath = null;
            this.voiceTime = 0;
        });
    }

    /**
     * Copies the existing order into the form: product, voice, media, remark, contacts, repair
     * type and service window.
     */
    private void initModifyOrderInfo() {
        this.choosedProduct = mOrder.getProduct();
        // A stored voice is a remote URL; keeping it in voicePath lets executeSubmit reuse it
        // without uploading again.
        if(!TextUtils.isEmpty(mOrder.getProblemVoice())){
            mViewBinding.tvDelete.setVisibility(View.VISIBLE);
            mViewBinding.voiceView.setVisibility(View.VISIBLE);
            mViewBinding.tvVoiceTime.setText(StringUtil.formatVoiceTime(mOrder.getProblemVoiceLength()));
            mViewBinding.voiceView.setUrl(mOrder.getProblemVoice(),mViewBinding.pbVoice);
            mViewBinding.tvRecord.setVisibility(View.GONE);
            this.voicePath = mOrder.getProblemVoice();
            this.voiceTime = mOrder.getProblemVoiceLength();
        }else {
            mViewBinding.tvDelete.setVisibility(View.GONE);
            mViewBinding.voiceView.setVisibility(View.GONE);
            mViewBinding.tvRecord.setVisibility(View.VISIBLE);
        }
        if(mOrder.getProblemView()!=null){
            // A remote video is shown through its thumbnail, the same URL ending in "jpg".
            pictures.addAll(ImagesActivity.convertImages(mOrder.getProblemView()));
            // No placeholder has been added yet, so the raw size equals the real item count;
            // checkAddButton rewrites this label later in initViews.
            mViewBinding.tvPicNum.setText(pictures.size()+"/5");
        }
        if(!TextUtils.isEmpty(mOrder.getProblemInfo())){
            mViewBinding.etRemark.setText(mOrder.getProblemInfo());
        }
        mViewBinding.etContactName.setText(mOrder.getContactName());
        mViewBinding.etContactPhone.setText(mOrder.getContactMobile());
        // Any category other than on-site service is shown as send-in repair.
        if(mOrder.getOrderCategory()==Order.CATEGORY_ONSITE_SERVICE){
            mViewBinding.rbOnsiteRepair.setChecked(true);
        }else {
            mViewBinding.rbSendRepair.setChecked(true);
        }
        // When modifying an order the repair type is fixed; re-choosing a provider still allows
        // changing it.
        if(optionType==TYPE_MODIFY_ORDER){
            mViewBinding.rbOnsiteRepair.setEnabled(false);
            mViewBinding.rbSendRepair.setEnabled(false);
        }
        // The stored service time strings are converted back to milliseconds so the pickers and
        // the submit checks can use them.
        startTime = StringUtil.getRealDate(mOrder.getServiceTime().getBegin());
        mViewBinding.tvStartTime.setText(StringUtil.formatDate(startTime,"HH:mm"));
        endTime = StringUtil.getRealDate(mOrder.getServiceTime().getEnd());
        mViewBinding.tvEndTime.setText(StringUtil.formatDate(endTime,"HH:mm"));
    }

    @OnClick({R.id.tv_start_time,R.id.tv_end_time})
    public void chooseTime(View view){
        // Each picker opens at the current choice, or at network time when the bound is still 0,
        // and the soft keyboard is hidden so it does not cover the picker.
        if(view.getId()==R.id.tv_start_time){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime==0?CommUtil.getCurrNetTime():startTime);
            startTimePicker.setDate(calendar);
            startTimePicker.show();
            SoftInputUtil.hideSoftInput(this);
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTime==0?CommUtil.getCurrNetTime():endTime);
            endTimePicker.setDate(calendar);
            endTimePicker.show();
            SoftInputUtil.hideSoftInput(this);
        }
    }

    @OnClick(R.id.ll_choose_product)
    public void showChooseProductDialog() {
        // The dropdown is built once; later taps only toggle its visibility.
        if (chooseProductDialog != null) {
            if (chooseProductDialog.isShowing()) {
                chooseProductDialog.dismiss();
            } else {
                chooseProductDialog.showAsDropDown(mViewBinding.llChooseProduct);
            }
        } else {
            // Products are fetched on the first tap; choosing one records it and moves to the
            // problem page.
            ProductApi.getInstance()
                    .getProductList()
                    .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                    .subscribe(
                            products -> {
                                loadingDialog.dismiss();
                                // With no products the dialog is left null, so the next tap
                                // fetches the list again.
                                if (products != null && !products.isEmpty()) {
                                    chooseProductDialog = new ChooseProductDialog(this);
                                    chooseProductDialog.setWidth(DimenUtil.getScreenWidth(this));
                                    chooseProductDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                    chooseProductDialog.resetData(products);
                                    chooseProductDialog.setChooseProductListener(
                                            product -> {
                                                choosedProduct = product;
                                                mViewBinding.tvChooseProduct.setText(product.getAlias());
                                                nextStep0();
                                            });
                                    chooseProductDialog.showAsDropDown(mViewBinding.llChooseProduct);
                                } else {
                                    ToastUtil.showToast("请先添加产品");
                                }
                            },
                            throwable -> {
                                loadingDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                            });
        }
    }

    @OnClick(R.id.ll_choose_product_type)
    public void showChooseProductTypeDialog() {
        // Same lazy build and toggle as the product dropdown, here for product categories.
        if (chooseProductTypeDialog != null) {
            if (chooseProductTypeDialog.isShowing()) {
                chooseProductTypeDialog.dismiss();
            } else {
                chooseProductTypeDialog.showAsDropDown(mViewBinding.llChooseProductType);
            }
        } else {
            ProductApi.getInstance()
                    .getProductCategories()
                    .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                    .subscribe(
                            categories -> {
                                loadingDialog.dismiss();
                                // Unlike the product list, an empty category list still builds the
                                // dialog.
                                chooseProductTypeDialog = new ChooseProductTypeDialog(this);
                                chooseProductTypeDialog.setWidth(DimenUtil.getScreenWidth(this));
                                chooseProductTypeDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                chooseProductTypeDialog.resetData(categories);
                                chooseProductTypeDialog.setChooseProductCategoryListener(
                                        category -> {
                                            this.choosedCategory = category;
                                            mViewBinding.tvChooseProductType.setText(category.getName());
                                        });
                                chooseProductTypeDialog.showAsDropDown(mViewBinding.llChooseProductType);
                            },
                            throwable -> {
                                loadingDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                            });
        }
    }

    @OnClick(R.id.tv_optional)
    public void showOptional() {
        // Reveals the optional product fields and hides the link that opened them.
        mViewBinding.tvOptional.setVisibility(View.GONE);
        mViewBinding.llOptional.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_add_product)
    public void addProduct() {
        // Switches the product page from choosing to creating a product, with optional fields
        // collapsed.
        mViewBinding.tvOptional.setVisibility(View.VISIBLE);
        mViewBinding.llOptional.setVisibility(View.GONE);
        mViewBinding.viewAddProduct.setVisibility(View.VISIBLE);
        mViewBinding.viewChooseProduct.setVisibility(View.GONE);
        Poi poi = AppCookie.getCachePoi();
        // A cached location with both coordinates non-zero is taken as usable and pre-fills the
        // address fields.
        if (poi.getLongitude() != 0 && poi.getLatitude() != 0) {
            this.choosedPoi = poi;
            mViewBinding.tvAddress.setText(this.choosedPoi.getAddress());
            mViewBinding.etAddressExtra.setText(this.choosedPoi.getAddressExtra());
        }
    }

    @OnClick(R.id.btn_next_step_0)
    public void submitProduct() {
        String brand = mViewBinding.etBrand.getText().toString().trim();
        String model = mViewBinding.etModel.getText().toString().trim();
        String alias = mViewBinding.etAlias.getText().toString().trim();
        String addressDetail = mViewBinding.etAddressExtra.getText().toString().trim();
        // Category, searched location and detailed address are required; brand, model, alias and
        // purchase date may stay empty.
        if (this.choosedCategory == null) {
            ToastUtil.showToast("请先选择产品类型");
            return;
        }
        if (this.choosedPoi == null) {
            ToastUtil.showToast("请先搜索产品所在地点");
            return;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtil.showToast("请先填写详细地址");
            return;
        } else {
            this.choosedPoi.setAddressExtra(addressDetail);
        }
        Product product = new Product();
        // Only the category id is sent with the new product.
        ProductCategory category = new ProductCategory();
        category.setId(this.choosedCategory.getId());
        product.setCategory(category);
        product.setBrand(brand);
        product.setModel(model);
        product.setBuyTime(buyDate);
        product.setAddress(this.choosedPoi.getAddress());
        product.setDetailAddress(this.choosedPoi.getAddressExtra());
        if (!TextUtils.isEmpty(alias)) {
            product.setAlias(alias);
        }
        ProviderLocation providerLocation = new ProviderLocation();
        // Coordinates are ordered longitude first, then latitude.
        providerLocation.setCoordinates(
                new double[]{this.choosedPoi.getLongitude(), this.choosedPoi.getLatitude()});
        GeoCode geoCode =
                new GeoCode(
                        this.choosedPoi.getProvince(),
                        this.choosedPoi.getCity(),
                        this.choosedPoi.getDistrict());
        ProductApi.getInstance()
                .createProduct(product, providerLocation, geoCode)
                .doOnSubscribe(() -> loadingDialog.show(getSupportFragmentManager()))
                .subscribe(
                        result -> {
                            loadingDialog.dismiss();
                            ToastUtil.showToast("添加成功");
                            // The location is cached so the next product form can pre-fill it, and
                            // other screens are told to refresh their product lists.
                            AppCookie.savePoi(this.choosedPoi);
                            mEventBus.post(new RefreshProductEvent());
                            // The created product becomes the chosen one, and the form is reset
                            // before advancing so a later return to this page starts empty.
                            this.choosedProduct = result.getProduct();
                            mViewBinding.tvChooseProduct.setText(result.getAlias());
                            mViewBinding.viewAddProduct.setVisibility(View.GONE);
                            mViewBinding.viewChooseProduct.setVisibility(View.VISIBLE);
                            clearProduct();
                            nextStep0();
                        },
                        throwable -> {
                            loadingDialog.dismiss();
                            ToastUtil.toastError(throwable.getMessage());
                        });
    }

    /**
     * Restores the product form and its labels to their initial prompts and clears the category,
     * date and location held in fields.
     */
    private void clearProduct() {
        mViewBinding.etBrand.setText("");
        mViewBinding.etModel.setText("");
        mViewBinding.etAddressExtra.setText("");
        mViewBinding.etAlias.setText("");
        this.choosedCategory = null;
        mViewBinding.tvChooseProductType.setText("请选择产品类别");
        this.buyDate = null;
        mViewBinding.tvBuyTime.setText("请选择此商品的购买时间");
        this.choosedPoi = null;
        mViewBinding.tvAddress.setText("请搜索产品所在地址");
    }

    /**
     * Advances from the product page to the problem page.
     */
    private void nextStep0() {
        selectStep(1);
        mViewBinding.viewFlipper.showNext();
    }

    @OnClick(R.id.btn_next_step_1)
    public void nextStep1() {
        // Leaving the problem page is blocked while any photo or video has not finished uploading.
        if(!checkAllUploaded()){
            ToastUtil.showToast("当前存在未上传成功的资料，请稍候再试");
            return;
        }
        mViewBinding.viewFlipper.showNext();
        selectStep(2);
    }

    /**
     * Returns true when every non-placeholder item reports uploaded; an empty list returns true.
     */
    private boolean checkAllUploaded() {
        boolean allUploaded = true;
        for (ImageModel pic : this.pictures) {
            if(pic.getType()!=1){
                if(!pic.isUploaded()){
                    allUploaded = false;
                    break;
                }
            }
        }
        return allUploaded;
    }

    @OnClick(R.id.ll_choose_buy_time)
    public void chooseBuyTime() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the chosen purchase date, or at network time when none is set.
        calendar.setTimeInMillis(TextUtils.isEmpty(buyDate) ? CommUtil.getCurrNetTime() : StringUtil.getRealDate(buyDate,"yyyy-MM-dd"));
        buyDatePicker.setDate(calendar);
        buyDatePicker.show();
        SoftInputUtil.hideSoftInput(this);
    }

    @OnClick(R.id.ll_address)
    public void chooseAddres() {
        Intent intent = new Intent(this, PoiSearchActivity.class);
        // The search screen's result comes back in onActivityResult as a Poi under "poi".
        startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
    }

    @OnClick(R.id.btn_submit)
    public void submitClick() {
        // Modifying an order asks for confirmation first because a successful change makes the
        // system look for a provider again.
        if(optionType==TYPE_MODIFY_ORDER){
            new CommDialog.Builder(this).setTitle("温馨提示").setMessage("修改订单成功后，系统将重新为您寻找服务商，是否确认修改？").setCancelButton("取消", null).setConfirmButton("确认", dialog -> {
                executeSubmit();
            }).show();
        }else {
            executeSubmit();
        }
    }

    private void executeSubmit() {
        String contactName = mViewBinding.etContactName.getText().toString().trim();
        String contactPhone = mViewBinding.etContactPhone.getText().toString().trim();
        String remark = mViewBinding.etRemark.getText().toString().trim();
        // At least one of voice, remark or media is needed; size <= 1 means the list holds only
        // the placeholder or is empty.
        if(TextUtils.isEmpty(this.voicePath)&&TextUtils.isEmpty(remark)&&pictures.size()<=1){
            ToastUtil.showToast("语音、图片、视频、备注需至少填写一种");
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showToast("请输入联系人姓名");
            return;
        }
        // Accepts either a mobile or a landline number format.
        if (!StringUtil.isCellPhone(contactPhone) && !StringUtil.isFixedPhone(contactPhone)) {
            ToastUtil.showToast("请输入正确的联系电话");
            return;
        }
        // The window is checked again because time passes after picking; a start chosen 61 minutes
        // ahead fails here if the form sits open for two more minutes.
        if(startTime==0||endTime==0){
            ToastUtil.showToast("请选择预约时间");
            return;
        }else if(startTime<CommUtil.getCurrNetTime()+1*60*60*1000){
            ToastUtil.showToast("预约服务开始时间，须大于当前1小时");
            return;
        }else if(endTime<CommUtil.getCurrNetTime()+2*60*60*1000){
            ToastUtil.showToast("预约服务结束时间，须大于当前2小时");
            return;
        }else if (endTime<startTime+60*60*1000){
            ToastUtil.showToast("预约服务结束时间不能小于开始时间1小时");
            return;
        }else if (endTime> (startTime + 86400000)){
            ToastUtil.showToast("预约服务结束时间不能大于开始时间24小时");
            return;
        }
        Order order = new Order();
        Product product = new Product();
        // The order carries only the product id, not the whole product.
        product.setId(this.choosedProduct.getId());
        order.setProduct(product);
        // The checked radio button decides the order category.
        order.setOrderCategory(mViewBinding.rbOnsiteRepair.isChecked() ? Order.CATEGORY_ONSITE_SERVICE : Order.CATEGORY_SEND_REPAIR_SERVICE);
        order.setContactName(contactName);
        order.setContactMobile(contactPhone);
        ServiceTime serviceTime = new ServiceTime();
        serviceTime.setBegin(StringUtil.toDate(startTime));
        serviceTime.setEnd(StringUtil.toDate(endTime));
        order.setServiceTime(serviceTime);
        order.setProblemInfo(remark);
        // A voice length is only sent when it is above zero.
        if(this.voiceTime>0){
            order.setProblemVoiceLength(this.voiceTime);
        }
        // No voice goes straight to media; a remote voice URL is reused; a local recording is
        // uploaded first and then continues to uploadPics.
        if(TextUtils.isEmpty(this.voicePath)){
            uploadPics(order);
        }else {
            if(this.voicePath.startsWith("http")){
                order.setProblemVoice(this.voicePath);
                uploadPics(order);
            }else {
                uploadVoice(order);
            }
        }
    }

    /**
     * Shared OSS client for photo and video uploads, created on first need from an STS token and
     * reused afterwards.
     */
    OSSClient ossClient;

    /**
     * Uploads the local recording and, on success, puts its URL on the order before continuing to
     * uploadPics; the submit dialog stays up across both steps.
     */
    private void uploadVoice(Order order) {
        UserApi.getInstance().getOSSSecretToken()
                .doOnSubscribe(() -> submitDialog.show(getSupportFragmentManager()))
                .subscribe(ossInfo -> {
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
                            // A client local to this upload, built from its own token; the shared
                            // field is not touched here.
                            OSSClient ossClient = new OSSClient(getApplicationContext(), AppCookie.getOssEndpoint(), credentialProvider, AppCookie.getOssConfiguration());
                            // Object key is "repair/app/" plus a millisecond timestamp and ".aac".
                            String objectKey = "repair/app/" + StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS") + ".aac";
                            PutObjectRequest put = new PutObjectRequest("repair-app", objectKey, this.voicePath);
                            put.setProgressCallback((request, currentSize, totalSize) -> {
                                Log.d("上传进度：", "currentSize:" + currentSize + " totalSize:" + totalSize);
                            });
                            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // 获取访问地址。
                                    String url = AppCookie.getOssObjectUrl(ossClient, "repair-app", objectKey);
                                    Log.d("上传成功：", url);
                                    // The voice URL must be set before uploadPics, because
                                    // submitInfo sends this same order object.
                                    order.setProblemVoice(url);
                                    uploadPics(order);
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    submitDialog.dismiss();
                                    // Clears the accumulated media URLs so a later submit starts
                                    // from an empty list.
                                    tempUrl = "";
                                    ToastUtil.showToast("上传失败");
                                    if (clientException != null) {
                                        clientException.printStackTrace();
                                    }
                                    if (serviceException != null) {
                                        Log.e("ErrorCode", serviceException.getErrorCode());
                                        Log.e("RequestId", serviceException.getRequestId());
                                        Log.e("HostId", serviceException.getHostId());
                                        Log.e("RawMessage", serviceException.getRawMessage());
                                    }
                                }

                            });
                        },
                        throwable -> {
                    submitDialog.dismiss();
                            ToastUtil.toastError(throwable.getMessage());
                        });
    }

    /**
     * Uploads one photo or video, first fetching a token and building the shared client when it
     * does not exist yet.
     */
    private void checkBeforeUploadImageModel(ImageModel model){
        if(this.ossClient!=null){
            if(!TextUtils.isEmpty(model.getVideoPath())){
                // The video key keeps the file's extension: a path ending "clip.mp4" gives
                // "repair/app/<timestamp>.mp4"; its screenshot key is later derived from this same
                // string.
                String videoKey = "repair/app/" + StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS") + "." + model.getVideoPath().substring(model.getVideoPath().lastIndexOf(".") + 1, model.getVideoPath().length());
                // A video needs two uploads, the file itself and its screenshot, both keyed from
                // the same videoKey.
                uploadImageModel(model, videoKey, true);
                uploadImageModel(model, videoKey, false);
            }else {
                uploadImageModel(model, null, false);
            }
        }else {
            // The dialog covers only the token fetch; it is dismissed before the uploads begin.
            UserApi.getInstance().getOSSSecretToken()
                    .doOnSubscribe(() -> {
                        submitDialog.show(getSupportFragmentManager());
                    })
                    .subscribe(
                            ossInfo -> {
                                submitDialog.dismiss();
                                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
                                ossClient = new OSSClient(getApplicationContext(), AppCookie.getOssEndpoint(), credentialProvider, AppCookie.getOssConfiguration());
                                if(!TextUtils.isEmpty(model.getVideoPath())){
                                    String videoKey = "repair/app/" + StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS") + "." + model.getVideoPath().substring(model.getVideoPath().lastIndexOf(".") + 1, model.getVideoPath().length());
                                    uploadImageModel(model, videoKey, true);
                                    uploadImageModel(model, videoKey, false);
                                }else {
                                    uploadImageModel(model, null, false);
                                }
                            },
                            throwable -> {
                                submitDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                            });
        }
    }

    /**
     * Uploads either a video file by path or an image as bytes, and reports progress and success
     * into the model and its attached progress bar.
     */
    private void uploadImageModel(ImageModel model,String videoKey,boolean isUploadVideo) {
        PutObjectRequest put;
        String objectKey;
        // The video branch is taken only when the model has a video path, a key was given and the
        // caller asked for the video, so plain images always take the bytes branch.
        isUploadVideo = !TextUtils.isEmpty(model.getVideoPath())&&!TextUtils.isEmpty(videoKey)&&isUploadVideo;
        if(isUploadVideo){
            objectKey = videoKey;
            put = new PutObjectRequest("repair-app", objectKey, model.getVideoPath());
        }else {
            String file = RealPathUtil.getRealPath(this,model.getUri());
            if(!TextUtils.isEmpty(model.getVideoPath())){
                // The screenshot shares the video's key with "mp4" replaced by "jpg", so its URL
                // can later be turned back into the video URL.
                objectKey = videoKey.replace("mp4", "jpg");
            }else {
                // Plain images get a timestamp key with the source file's extension, for example
                // "a.png" becomes "repair/app/<timestamp>.png".
                objectKey = "repair/app/" + StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS") + "." + file.substring(file.lastIndexOf(".") + 1, file.length());
            }
            byte[] bytes;
            try {
                // The image is read through BitmapUtil with 640 and 960 as its size arguments; a
                // read error marks the item failed and nothing is sent.
                bytes = BitmapUtil.getBitmapBytes(file,640,960);
            } catch (IOException e) {
                model.setFail();
                ToastUtil.showToast("上传失败");
                e.printStackTrace();
                return;
            }
            put = new PutObjectRequest("repair-app", objectKey, bytes);
        }
        // Effectively final copy of the recomputed flag for use inside the callbacks.
        boolean finalIsUploadVideo = isUploadVideo;
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Posting through a view runs the update on the main thread, one second later.
            mViewBinding.tvEndTime.postDelayed(() -> {
                Log.d("上传进度：", "currentSize:" + currentSize + " totalSize:" + totalSize);
                if(finalIsUploadVideo){
                    // Percent of bytes sent, capped at 99 so only onSuccess reaches completion:
                    // 512 of 1024 gives 50, and 1024 of 1024 gives 100, which is lowered to 99.
                    int progress =(int)(((float)currentSize/(float)totalSize)*100);
                    if(progress>=99){
                        progress = 99;
                    }
                    model.setVideoProgress(progress);
                    if(model.circleProgressBar!=null){
                        model.circleProgressBar.setVisibility(View.VISIBLE);
                        model.circleProgressBar.setProgress(model.getVideoProgress());
                    }
                }else {
                    int progress =(int)(((float)currentSize/(float)totalSize)*100);
                    if(progress>=99){
                        progress = 99;
                    }
                    model.setProgress(progress);
                    if(model.circleProgressBar!=null){
                        model.circleProgressBar.setVisibility(View.VISIBLE);
                        model.circleProgressBar.setProgress(model.getProgress());
                    }
                }

            },1000);
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 获取访问地址。
                String url = AppCookie.getOssObjectUrl(ossClient, "repair-app", objectKey);
                Log.d("上传成功：", url);
                // Posted like the progress updates, so it runs after the last of them on the main
                // thread. The image's uploaded URL replaces its local uri for operatePicUrl, and a
                // video is uploaded once both its file and its screenshot are.
                mViewBinding.tvEndTime.postDelayed(() -> {
                    if(finalIsUploadVideo){
                        model.setVideoProgress(100);
                    }else {
                        model.setUri(Uri.parse(url));
                    }
                    if(TextUtils.isEmpty(model.getVideoPath())||(model.getVideoProgress()==100&&model.getUri().toString().startsWith("http"))){
                        model.setSuccess();
                    }
                    // Once the model counts as uploaded its progress bar is hidden, provided the
                    // item is bound to a view.
                    if(model.isUploaded()&&model.circleProgressBar!=null){
                        model.circleProgressBar.setVisibility(View.GONE);
                    }
                },1000);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Marks the item failed so checkAllUploaded keeps the problem page from being
                // left.
                model.setFail();
                ToastUtil.showToast("上传失败");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }

        });
    }

    /**
     * Comma-joined URLs of the uploaded media, filled by operatePicUrl and split by submitInfo;
     * failure paths reset it so a later submit does not repeat URLs.
     */
    private String tempUrl = "";

    /**
     * Ensures the shared client exists when there are media, collects their URLs and submits the
     * order.
     */
    private void uploadPics(Order order) {
        // More than one entry means at least one real item: with fewer than five there is a
        // placeholder, and with five there is none.
        if (pictures.size() > 1) {
            if(this.ossClient==null){
                UserApi.getInstance().getOSSSecretToken()
                        .doOnSubscribe(() -> submitDialog.show(getSupportFragmentManager()))
                        .subscribe(
                                ossInfo -> {
                                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
                                    ossClient = new OSSClient(getApplicationContext(), AppCookie.getOssEndpoint(), credentialProvider, AppCookie.getOssConfiguration());
                                    operatePicUrl();
                                    submitInfo(order);
                                },
                                throwable -> {
                                    submitDialog.dismiss();
                                    ToastUtil.toastError(throwable.getMessage());
                                });
            }else {
                // The client already exists, so the URLs are collected at once; the submit dialog
                // is shown here because no token fetch shows it.
                submitDialog.show(getSupportFragmentManager());
                operatePicUrl();
                submitInfo(order);
            }
        } else {
            submitDialog.show(getSupportFragmentManager());
            submitInfo(order);
        }
    }

    /**
     * Appends each item's uri followed by a comma; for a video the uri is its uploaded screenshot,
     * so ".../x.jpg" becomes ".../x.mp4", the key the video itself was uploaded under.
     */
    private void operatePicUrl() {
        for(ImageModel model:pictures){
            if(model.getType()!=1){
                if(!TextUtils.isEmpty(model.getVideoPath())){
                    tempUrl+= model.getUri().toString().replace(".jpg", ".mp4")+",";
                }else {
                    tempUrl+= model.getUri().toString()+",";
                }
            }
        }
    }
    private void uploadFile(int position, Order order,String videoUrl) {
        if (position != pictures.size()&&pictures.get(position).getType() != 1) {
            try {
                ImageModel model = pictures.get(position);
                //将网络图片的链接地址重新添加到上传列表
                if (model.getUri().getScheme().startsWith("http")) {
                    if(!TextUtils.isEmpty(model.getVideoPath())){
                        tempUrl += (model.getVideoPath() + ",");
                    }else {
                        tempUrl += (model.getUri().toString() + ",");
                    }
                    uploadFile(position + 1, order,null);
                } else {
                    String objectKey;
                    PutObjectRequest put;
                    boolean isUploadVideo = !TextUtils.isEmpty(model.getVideoPath())&&TextUtils.isEmpty(videoUrl);
                    if(isUploadVideo){
                        objectKey = "repair/app/" + StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS") + "." + model.getVideoPath().substring(model.getVideoPath().lastIndexOf(".") + 1, model.getVideoPath().length());
                        put = new PutObjectRequest("repair-app", objectKey, model.getVideoPath());
                    }else {
                        String file = RealPathUtil.getRealPath(this,model.getUri());
                        if(!TextUtils.isEmpty(videoUrl)){
                            objectKey = "repair/app/" + videoUrl.substring(videoUrl.lastIndexOf("/")+1,videoUrl.length()).replace("mp4", "jpg");
                        }else {
                            objectKey = "repair/app/" + StringUtil.formatDate(CommUtil.getCurrNetTime(), "yyyyMMddHHmmssSSS") + "." + file.substring(file.lastIndexOf(".") + 1, file.length());
                        }
                        byte[] bytes;
                        bytes = BitmapUtil.getBitmapBytes(file,640,960);
                        put = new PutObjectRequest("repair-app", objectKey, bytes);
                    }
                    put.setProgressCallback((request, currentSize, totalSize) -> {
                        Log.d("上传进度：", "currentSize:" + currentSize + " totalSize:" + totalSize);
                    });
                    ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // 获取访问地址。
                            String url = ossClient.presignPublicObjectURL("repair-app", objectKey);
                            Log.d("上传成功：", url);
                            if(isUploadVideo){
                                tempUrl += (url + ",");
                                uploadFile(position, order,url);
                            }else {
                                if(TextUtils.isEmpty(videoUrl)){
                                    tempUrl += (url + ",");
                                }
                                uploadFile(position + 1, order,null);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            submitDialog.dismiss();
                            tempUrl = "";
                            ToastUtil.showToast("上传失败");
                            if (clientException != null) {
                                clientException.printStackTrace();
                            }
                            if (serviceException != null) {
                                Log.e("ErrorCode", serviceException.getErrorCode());
                                Log.e("RequestId", serviceException.getRequestId());
                                Log.e("HostId", serviceException.getHostId());
                                Log.e("RawMessage", serviceException.getRawMessage());
                            }
                        }

                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                submitDialog.dismiss();
                tempUrl = "";
                ToastUtil.showToast("上传文件失败");
            }
        } else {
            submitInfo(order);
        }
    }

    /**
     * Turns the collected URLs into the order's media list and sends the order through the call
     * matching optionType.
     */
    private void submitInfo(Order order) {
        if (!TextUtils.isEmpty(tempUrl)) {
            // Empty pieces are dropped; "a,b," yields ["a", "b"].
            String[] arr = tempUrl.split(",");
            ArrayList<String> url_list = new ArrayList<>();
            for (String url : arr) {
                if (!TextUtils.isEmpty(url)) {
                    url_list.add(url);
                }
            }
            order.setProblemView(url_list);
        }
        // Modify and re-choose both reuse the original order id and close this screen after
        // notifying listeners; any other type publishes a new order.
        if(optionType==TYPE_MODIFY_ORDER){
            order.setId(mOrder.getId());
            OrderApi.getInstance().modifyOrder(order)
                    .doOnSubscribe(()->submitDialog.show(getSupportFragmentManager()))
                    .subscribe(
                            result -> {
                                submitDialog.dismiss();
                                // Successful contacts are saved so the next repair form pre-fills
                                // them.
                                AppCookie.setContactName(order.getContactName());
                                AppCookie.setContactPhone(order.getContactMobile());
                                ToastUtil.showToast("发布成功");
                                mEventBus.post(new ModifyOrderSuccessEvent(mOrder.getId()));
                                finish();
                            },
                            throwable -> {
                                submitDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                                // The URL list is cleared so retrying the submit rebuilds it once.
                                tempUrl = "";
                            });
        }else if(optionType==TYPE_RECHOOSE_ORDER){
            order.setId(mOrder.getId());
            OrderApi.getInstance().rechooseProvider(order)
                    .doOnSubscribe(()->submitDialog.show(getSupportFragmentManager()))
                    .subscribe(
                            result -> {
                                submitDialog.dismiss();
                                AppCookie.setContactName(order.getContactName());
                                AppCookie.setContactPhone(order.getContactMobile());
                                ToastUtil.showToast("发布成功");
                                mEventBus.post(new ModifyOrderSuccessEvent(mOrder.getId()));
                                finish();
                            },
                            throwable -> {
                                submitDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                                tempUrl = "";
                            });
        }else {
            // A published order shows a confirmation dialog that leads to its detail screen.
            OrderApi.getInstance().publishOrder(order)
                    .doOnSubscribe(()->submitDialog.show(getSupportFragmentManager()))
                    .subscribe(
                            publishedOrder -> {
                                submitDialog.dismiss();
                                AppCookie.setContactName(order.getContactName());
                                AppCookie.setContactPhone(order.getContactMobile());
                                mEventBus.post(new NewRepairSuccessEvent());
                                showPublishSuccessDialog(publishedOrder);
                            },
                            throwable -> {
                                submitDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                                tempUrl = "";
                            });
        }
    }

    /**
     * Confirming opens the new order's detail screen and closes this one.
     */
    private void showPublishSuccessDialog(Order publishedOrder) {
        new CommDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您的报修已经成功提交，请等待服务商报价")
                .setConfirmButton("确定", (dialog) -> {
                    OrderDetailActivity.start(this,publishedOrder);
                    finish();
                }).show();
    }

    /**
     * Highlights exactly one step title; a value outside 0 to 2 leaves all three unselected.
     */
    private void selectStep(int step) {
        mViewBinding.tvProduct.setSelected(false);
        mViewBinding.tvProblem.setSelected(false);
        mViewBinding.tvContact.setSelected(false);
        if (step == 0) {
            mViewBinding.tvProduct.setSelected(true);
        } else if (step == 1) {
            mViewBinding.tvProblem.setSelected(true);
        } else if (step == 2) {
            mViewBinding.tvContact.setSelected(true);
        }
    }

    /**
     * Adds a recorded video as a type-2 item whose uri is the screenshot file and whose video path
     * is the recording, then uploads it like a picked image.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(VideoResultEvent event) {
        ImageModel model = new ImageModel(Uri.fromFile(new File(event.videoScreenshot)),event.videoUrl,2);
        pictures.add(pictures.size() - 1, model);
        pictureAdapter.notifyItemInserted(pictures.size() - 2);
        checkAddButton();
        checkBeforeUploadImageModel(model);
    }

    /**
     * With five real items plus the placeholder (size 6) the placeholder is removed; otherwise, if
     * the last entry is real, as after deleting from a full list, a new placeholder is appended.
     */
    private void checkAddButton() {
        if (pictures.size() == MAX_PICTURE + 1) {
            pictures.remove(pictures.size() - 1);
            pictureAdapter.notifyDataSetChanged();
            // Here no placeholder remains, so the whole size is the real count, for example "5/5".
            mViewBinding.tvPicNum.setText(pictures.size()+"/5");
        } else {
            ImageModel model = pictures.get(pictures.size() - 1);
            if (model.getType() != 1) {
                pictures.add(pictures.size(), new ImageModel(1));
                pictureAdapter.notifyDataSetChanged();
            }
            mViewBinding.tvPicNum.setText((pictures.size()-1)+"/5");
        }
    }

    /**
     * Only successful results are handled; a cancelled camera or address search changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    pictures.add(pictures.size() - 1, new ImageModel(this.tempUri));
                    pictureAdapter.notifyItemInserted(pictures.size() - 2);
                    checkAddButton();
                    break;
                case REQUEST_CHOOSE_ADDRESS:
                    // A new location clears the detailed address, since it belonged to the
                    // previous one.
                    this.choosedPoi = (Poi) data.getSerializableExtra("poi");
                    mViewBinding.tvAddress.setText(this.choosedPoi.getAddress());
                    mViewBinding.etAddressExtra.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true when at least one installed activity can handle the intent, so the camera is
     * only launched when something can answer it.
     */
    private boolean isIntentSafe(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities =
                packageManager.queryIntentActivities(
                        intent, 0);
        return activities.size() > 0;
    }

    /**
     * Back steps to the previous page, and leaves the screen from the first page.
     */
    @Override
    public void onBackPressed() {
        int step = mViewBinding.viewFlipper.getDisplayedChild();
        if (step == 0) {
            super.onBackPressed();
        } else {
            // For product repair and modify, the product page was skipped at launch, so back on
            // the problem page asks before leaving instead of showing that page.
            if(step==1&&(optionType==TYPE_PRODUCT_REPAIR||optionType==TYPE_MODIFY_ORDER)){
                new CommDialog.Builder(this).setTitle("温馨提示").setMessage("确定放弃更改并退出？").setCancelButton("取消", null).setConfirmButton("确定", dialog -> {
                    super.onBackPressed();
                }).show();
            }else {
                selectStep(step - 1);
                mViewBinding.viewFlipper.showPrevious();
            }

        }
    }

    /**
     * Stops playback and clears temporary video files before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mViewBinding.voiceView.stop();
        PathManager.getInstance().clearTempVideo();
        super.onDestroy();
    }

    /**
     * Opens the form for a known product; the product page is skipped.
     */
    public static void start(Context context, Product product) {
        Intent intent = new Intent(context, NewRepairActivity.class);
        intent.putExtra("key_obj", product);
        intent.putExtra("key_type", TYPE_PRODUCT_REPAIR);
        context.startActivity(intent);
    }

    /**
     * Opens the form for an existing order; type is expected to be TYPE_MODIFY_ORDER or
     * TYPE_RECHOOSE_ORDER, which initViews reads back.
     */
    public static void start(Context context, Order order,int type) {
        Intent intent = new Intent(context, NewRepairActivity.class);
        intent.putExtra("key_obj", order);
        intent.putExtra("key_type",type);
        context.startActivity(intent);
    }
    /**
     * One cell per entry of the pictures list, placeholder included.
     */
    public class PictureAdapter extends BaseListAdapter {

        @Override
        protected int getDataCount() {
            return NewRepairActivity.this.pictures.size();
        }

        @Override
        protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return new PictureHolder(ItemPictureBinding.inflate(getLayoutInflater()));
        }
    }

    /**
     * Binds a thumbnail, its delete button, its play badge for videos and its upload progress.
     */
    public class PictureHolder extends BaseViewHolder<ItemPictureBinding> {

        PictureHolder(ItemPictureBinding viewDataBinding) {
            super(viewDataBinding);
        }

        /**
         * Rebinds from the live list so changes made by upload callbacks appear on the next bind.
         */
        @Override
        public void bind(int position) {
            onBinding = true;
            ImageModel model = NewRepairActivity.this.pictures.get(position);
            // The placeholder shows the add icon and cannot be deleted.
            if (model.getType() == 1) {
                mItemBinding.ivImage.setImageResource(R.drawable.ic_add_picture);
                mItemBinding.ivDelete.setVisibility(View.GONE);
            } else {
                showThumb(model.getUri(), mItemBinding.ivImage);
                mItemBinding.ivDelete.setVisibility(View.VISIBLE);
            }
            // Videos show a play badge and track the video file's progress; images track their own
            // progress.
            if(model.getType()==2){
                mItemBinding.ivPlay.setVisibility(View.VISIBLE);
                if(model.isUploaded()){
                    mItemBinding.cpbProgress.setVisibility(View.GONE);
                }else {
                    mItemBinding.cpbProgress.setVisibility(View.VISIBLE);
                    mItemBinding.cpbProgress.setProgress(model.getVideoProgress());
                }
            }else {
                mItemBinding.ivPlay.setVisibility(View.GONE);
                if(model.isUploaded()){
                    mItemBinding.cpbProgress.setVisibility(View.GONE);
                }else {
                    mItemBinding.cpbProgress.setVisibility(View.VISIBLE);
                    mItemBinding.cpbProgress.setProgress(model.getProgress());
                }

            }
            // The index is looked up again at click time because earlier deletions shift
            // positions; checkAddButton then restores the placeholder if the list had been full.
            mItemBinding.ivDelete.setOnClickListener(
                    v -> {
                        int index = pictures.indexOf(model);
                        pictures.remove(index);
                        pictureAdapter.notifyItemRemoved(index);
                        checkAddButton();
                    });
            // Gives upload callbacks this cell's progress bar, so progress posted later updates
            // the visible item.
            model.circleProgressBar = mItemBinding.cpbProgress;
            onBinding = false;
        }

        /**
         * Loads the uri through Fresco, decoded at 70dp square, and reuses the view's previous
         * controller.
         */
        public void showThumb(Uri uri, SimpleDraweeView draweeView) {
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(DimenUtil.dip2px(NewRepairActivity.this, 70), DimenUtil.dip2px(NewRepairActivity.this, 70)))
                            .build();
            DraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(draweeView.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .build();
            draweeView.setController(controller);
        }

        /**
         * Tapping the placeholder opens the photo dialog; tapping media opens the viewer.
         */
        @Override
        public void onItemClick(int position) {
            ImageModel model = NewRepairActivity.this.pictures.get(position);
            if (model.getType() == 1) {
                // With the placeholder present, size - 1 is the real count, so five items block
                // further adding.
                if (NewRepairActivity.this.pictures.size() - 1 >= NewRepairActivity.this.MAX_PICTURE) {
                    ToastUtil.showToast("最多选择5张图片");
                    return;
                }
                NewRepairActivity.this.photoDialog.show();
            } else {
                // The placeholder is always last, so positions of real items are the same in the
                // filtered list passed to the viewer.
                ArrayList<ImageModel> list = new ArrayList<>();
                for(ImageModel pic:pictures){
                    if(pic.getType() != 1){
                        list.add(pic);
                    }
                }
                ImagesActivity.start(NewRepairActivity.this, list, position);
            }
        }
    }
}
