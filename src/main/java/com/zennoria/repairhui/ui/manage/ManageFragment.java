/*
 * Shows the signed-in user's products in a three-column grid, with keyword search, long-press
 * delete and a one-time automatic entry for the current device. Logged-out users see a login
 * prompt instead, and the grid, adapter and search listeners are set up only in the logged-in
 * branch, so the later methods rely on them existing. Two lists are shared: myProducts keeps the
 * last full list from getProductList, while products holds what the grid shows (that full list or
 * search results), and the adapter and holders read products by position. loadProducts runs on
 * resume when the search box is empty and whenever a RefreshProductEvent arrives, which
 * autoAddCurrentProduct posts after a successful create.
 */
package com.zennoria.repairhui.ui.manage;

import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.databinding.FragmentManageBinding;
import com.zennoria.repairhui.databinding.ItemProductBinding;
import com.zennoria.repairhui.event.RefreshProductEvent;
import com.zennoria.repairhui.model.GeoCode;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProviderLocation;
import com.zennoria.repairhui.network.ProductApi;
import com.zennoria.repairhui.ui.user.LoginCodeActivity;
import com.zennoria.repairhui.util.SyncLocationManager;
import com.zennoria.repairhui.widget.GridSpacingItemDecoration;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import jerry.framework.core.BaseFragment;
import jerry.framework.core.ContentView;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.util.DimenUtil;
import jerry.framework.util.ToastUtil;
import jerry.framework.widget.CommDialog;
import jerry.framework.widget.pull.BaseListAdapter;
import jerry.framework.widget.pull.BaseViewHolder;

@ContentView(R.layout.fragment_manage)
public class ManageFragment extends BaseFragment<FragmentManageBinding> {
    /**
     * Assigned only when the user is logged in during initViews; stays null otherwise.
     */
    private ProductAdapter productAdapter;
    /**
     * One dialog instance is reused by search and delete: it is shown when the request is
     * subscribed and dismissed in both the result and the error callback.
     */
    private LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
    /**
     * Backing list for the grid; each refresh clears and refills it rather than replacing it, so
     * the adapter keeps reading the same list.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Copy of the last full list, so clearing the search box restores the grid without a network
     * call; delete removes from both lists to keep them in step.
     */
    private List<Product> myProducts = new ArrayList<>();

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setTitle("惠修");
        mToolbar.inflateMenu(R.menu.menu_add);
        // Both outcomes of the menu click start an activity, and the listener returns false either
        // way.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (!UserManager.getInstance().isLogined()) {
                startActivity(LoginCodeActivity.class);
            } else {
                startActivity(AddProductActivity.class);
            }
            return false;
        });

        if (!UserManager.getInstance().isLogined()) {
            mViewBinding.tvAddTip.setVisibility(View.GONE);
            mViewBinding.tvGpsTip.setVisibility(View.GONE);
            mViewBinding.ivAdvertisement.setVisibility(View.VISIBLE);
            mViewBinding.tvLoginTip.setVisibility(View.VISIBLE);
            mViewBinding.tvLogin.setVisibility(View.VISIBLE);
            mViewBinding.tvLogin.setOnClickListener(v -> {
                startActivity(LoginCodeActivity.class);
            });
        } else {
            // Three columns, with 8dp spacing converted to pixels for the item decoration.
            mViewBinding.rvProducts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mViewBinding.rvProducts.addItemDecoration(
                    new GridSpacingItemDecoration(3, DimenUtil.dip2px(getActivity(), 8), true));
            mViewBinding.rvProducts.setHasFixedSize(true);
            productAdapter = new ProductAdapter();
            mViewBinding.rvProducts.setAdapter(productAdapter);
            // Tapping the GPS tip retries the automatic add, for example after a failed location
            // request made the tip visible.
            mViewBinding.tvGpsTip.setOnClickListener(v -> {
                checkAddCurrentProduct();
            });
            initSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogined()) {
            // Reload only when the search box is empty, so coming back from another screen does
            // not overwrite the results shown for a typed key.
            String key = mViewBinding.etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                loadProducts();
            }
        }
    }

    private void checkAddCurrentProduct() {
        // The flag is set after a successful create, so once it is set, further taps do nothing.
        if (!AppCookie.isAutoAddedProduct()) {
            // A cached location is used when there is one; otherwise a one-shot request runs, and
            // on failure the GPS tip is shown so the user can tap to try again.
            AMapLocation location = SyncLocationManager.getInstance().getLastLocation();
            if (location == null) {
                SyncLocationManager.getInstance().requestOnceLocation(
                        new SyncLocationManager.OnceLocationListener() {
                            @Override
                            public void onSuccess(AMapLocation aMapLocation) {
                                mViewBinding.tvGpsTip.setVisibility(View.GONE);
                                loadProductCategory(aMapLocation);
                            }

                            @Override
                            public void onFail(int code) {
                                mViewBinding.tvGpsTip.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                mViewBinding.tvGpsTip.setVisibility(View.GONE);
                loadProductCategory(location);
            }
        }
    }

    private void loadProductCategory(AMapLocation location) {
        ProductApi.getInstance().getProductCategories()
                .subscribe(productCategories -> {
                    // Only the first category whose name equals "手机" is used; with no match, an
                    // empty list or an error, nothing is created and nothing is shown.
                    if (productCategories != null && productCategories.size() > 0) {
                        for (ProductCategory p : productCategories) {
                            if (TextUtils.equals(p.getName(), "手机")) {
                                autoAddCurrentProduct(p.getId(), location);
                                break;
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    private void autoAddCurrentProduct(String categoryId, AMapLocation location) {
        Product product = new Product();
        ProductCategory category = new ProductCategory();
        category.setId(categoryId);
        product.setCategory(category);
        product.setBrand(Build.BRAND);
        product.setModel(Build.MODEL);
        // Parts are joined without separators, e.g. province "A", city "B", district "C" give
        // "ABC".
        product.setAddress(location.getProvince() + location.getCity() + location.getDistrict());
        product.setDetailAddress(location.getAddress());
        // Alias is brand followed by model with no space, e.g. brand "abc" and model "X1" give
        // "abcX1".
        product.setAlias(product.getBrand() + product.getModel());

        ProviderLocation providerLocation = new ProviderLocation();
        // Coordinates are stored as longitude first, then latitude.
        providerLocation.setCoordinates(new double[]{
                location.getLongitude(),
                location.getLatitude()
        });
        GeoCode geoCode = new GeoCode(location.getProvince(), location.getCity(), location.getDistrict());
        ProductApi.getInstance().createProduct(product, providerLocation, geoCode)
                .subscribe(result -> {
                    AppCookie.setAutoAddedProduct();
                    // The event reaches onEventMainThread, which reloads the list so the new
                    // product appears.
                    mEventBus.post(new RefreshProductEvent());
                }, throwable -> {
                });
    }

    private void initSearch() {
        mViewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box is handled here: the full list comes back from myProducts;
                // non-empty text does not search until Enter is pressed.
                if (s.length() == 0) {
                    products.clear();
                    products.addAll(myProducts);
                    productAdapter.notifyDataSetChanged();
                    // Three or fewer products show the add tip, e.g. 3 shows it and 4 hides it;
                    // the same rule is repeated after loading and after deleting.
                    if (products.size() <= 3) {
                        mViewBinding.tvAddTip.setText(R.string.add_product_tip);
                        mViewBinding.tvAddTip.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.tvAddTip.setVisibility(View.GONE);
                    }
                }
            }
        });
        mViewBinding.etSearch.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Search runs only on Enter, not on every keystroke, and once a press: on its key down.
            // Returning false leaves the key to its default handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                searchProduct();
            }
            return false;
        });
    }

    private void searchProduct() {
        String key = mViewBinding.etSearch.getText().toString().trim();
        // A blank or whitespace-only key sends no request and leaves the grid as it is.
        if (!TextUtils.isEmpty(key)) {
            ProductApi.getInstance().searchProductByKey(key)
                    .doOnSubscribe(() -> {
                        loadingDialog.show(getFragmentManager());
                    })
                    .subscribe(productResults -> {
                                loadingDialog.dismiss();
                                products.clear();
                                products.addAll(productResults);
                                productAdapter.notifyDataSetChanged();
                                // The tip view is reused to show a no-result message when the
                                // search returns nothing.
                                if (products.isEmpty()) {
                                    mViewBinding.tvAddTip.setText("无搜索结果");
                                    mViewBinding.tvAddTip.setVisibility(View.VISIBLE);
                                } else {
                                    mViewBinding.tvAddTip.setVisibility(View.GONE);
                                }
                            }, throwable -> {
                                loadingDialog.dismiss();
                                ToastUtil.toastError(throwable.getMessage());
                            }
                    );
        }
    }

    private void loadProducts() {
        ProductApi.getInstance().getProductList()
                .subscribe(productResults -> {
                    // Both lists get the fresh full list, so a later cleared search restores
                    // exactly this result.
                    products.clear();
                    products.addAll(productResults);
                    myProducts.clear();
                    myProducts.addAll(productResults);
                    productAdapter.notifyDataSetChanged();
                    // Statuses are fetched after the lists are refilled, because loadStatus reads
                    // the product ids from products.
                    loadStatus();
                    if (products.size() <= 3) {
                        mViewBinding.tvAddTip.setText(R.string.add_product_tip);
                        mViewBinding.tvAddTip.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.tvAddTip.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    private void loadStatus() {
        if (!products.isEmpty()) {
            // Ids are collected in grid order, one for each shown product.
            String[] productIds = new String[products.size()];
            for (int i = 0; i < products.size(); i++) {
                productIds[i] = products.get(i).getId();
            }
            ProductApi.getInstance().getProductsStatus(productIds)
                    .subscribe(map -> {
                        if (map != null && map.size() > 0) {
                            // Each returned key is matched against products by id; keys with no
                            // matching product are skipped, an empty or null map leaves the grid
                            // untouched, and errors are ignored.
                            for (String key : map.keySet()) {
                                for (Product product : products) {
                                    if (TextUtils.equals(key, product.getId())) {
                                        product.setStatus(map.get(key));
                                        break;
                                    }
                                }
                            }
                            productAdapter.notifyDataSetChanged();
                        }
                    }, e -> {
                    });
        }
    }

    private void deleteProduct(Product product) {
        ProductApi.getInstance().deleteProductById(product.getId())
                .doOnSubscribe(() -> {
                    loadingDialog.show(getFragmentManager());
                })
                .subscribe(messageResult -> {
                    loadingDialog.dismiss();
                    // The Product instance bound in the holder came from products, so remove finds
                    // it there.
                    products.remove(product);
                    myProducts.remove(product);
                    productAdapter.notifyDataSetChanged();
                    if (products.size() <= 3) {
                        mViewBinding.tvAddTip.setText(R.string.add_product_tip);
                        mViewBinding.tvAddTip.setVisibility(View.VISIBLE);
                    } else {
                        mViewBinding.tvAddTip.setVisibility(View.GONE);
                    }
                }, e -> {
                    loadingDialog.dismiss();
                    ToastUtil.toastError(e.getMessage());
                });
    }

    /**
     * Delivered on the main thread, so the reload and the adapter updates it triggers run where
     * views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RefreshProductEvent event) {
        loadProducts();
    }

    /**
     * Item count and binding both read products, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    class ProductAdapter extends BaseListAdapter {

        @Override
        protected int getDataCount() {
            return products.size();
        }

        @Override
        protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ProductHolder(ItemProductBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }
    }

    class ProductHolder extends BaseViewHolder<ItemProductBinding> {

        public ProductHolder(ItemProductBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            Product product = products.get(position);
            // An empty alias falls back to the category name as the title.
            if (TextUtils.isEmpty(product.getAlias())) {
                mItemBinding.tvTitle.setText(product.getCategory().getName());
            } else {
                mItemBinding.tvTitle.setText(product.getAlias());
            }
            mItemBinding.tvAddress.setText(product.getAddress());
            // The category icon string is parsed as a URI for the image view.
            mItemBinding.ivImage.setImageURI(Uri.parse(product.getCategory().getIcon()));
            mItemBinding.ivRepairing.setVisibility(product.isRepairing() ? View.VISIBLE : View.GONE);
            // Only products that are not under repair can be deleted: the long press then opens a
            // confirm dialog and returns true to consume the event; otherwise it returns false and
            // nothing happens.
            mItemBinding.getRoot().setOnLongClickListener(v -> {
                if (!product.isRepairing()) {
                    new CommDialog.Builder(getActivity())
                            .setTitle("温馨提示")
                            .setMessage("您是否要删除" + product.getAlias())
                            .setCancelButton("取消", null)
                            .setConfirmButton("确定", dialog -> {
                                deleteProduct(product);
                            })
                            .show();
                    return true;
                }
                return false;
            });
        }

        @Override
        public void onItemClick(int position) {
            // Opens the detail screen by product id, using the same position lookup as bind.
            Product product = products.get(position);
            ProductDetailActivity.start(getActivity(), product.getId());
        }
    }
}
