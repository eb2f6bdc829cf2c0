/*
 * Client-side wrapper for the product endpoints, built like OrderApi: a lazily created singleton
 * whose methods turn their arguments, if any, into a HashMap body. Each returns the Observable of
 * the inherited mService, a ProductService proxy. createProduct sends every field and
 * modifyProductById sends only those that are set. The remaining methods look up, delete, search,
 * or read the history and status of products by id or key.
 */
package com.zennoria.repairhui.network;

import com.zennoria.repairhui.model.GeoCode;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProductResult;
import com.zennoria.repairhui.model.ProviderLocation;
import com.zennoria.repairhui.model.RepairRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jerry.framework.network.service.BaseApi;

import rx.Observable;

public class ProductApi extends BaseApi<ProductService> {
    /**
     * Marked volatile so that, with the double-checked lock in getInstance, no thread sees a
     * half-built instance.
     */
    private volatile static ProductApi mInstance;

    private ProductApi() {}

    public static ProductApi getInstance () {
        if (mInstance == null) {
            synchronized (ProductApi.class) {
                if (mInstance == null) {
                    mInstance = new ProductApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加产品
     *
     * @param product 产品
     * @param location 地址坐标
     * @param geoCode 详细地址信息
     */
    public Observable<ProductResult> createProduct(Product product, ProviderLocation location, GeoCode geoCode) {
        Map<String, Object> params = new HashMap<>();
        // product.getCategory() must be non-null, or this throws NullPointerException; only the
        // category id is sent. The other fields go in even when null.
        params.put("category", product.getCategory().getId());
        params.put("brand", product.getBrand());
        params.put("model", product.getModel());
        params.put("purchase_time", product.getBuyTime());
        params.put("address", product.getAddress());
        params.put("detail_address", product.getDetailAddress());
        params.put("alias", product.getAlias());
        // location and geoCode are sent as nested objects; modifyProductById accepts a location
        // but never a geocode.
        params.put("location", location);
        params.put("geocode", geoCode);
        return mService.createProduct(params);
    }

    /**
     * 更新产品，只提交非空字段
     *
     * @param product 产品 要求传递产品id
     * @param location 地址坐标 可为空
     */
    public Observable<Product> modifyProductById(Product product, ProviderLocation location) {
        Map<String, Object> params = new HashMap<>();
        // _id is always sent and picks the product to change; with a null id the map still holds
        // the key, with a null value.
        params.put("_id", product.getId());
        // Each field is added only when non-null. A Product with just id and alias set changes
        // only the alias, and no field can be cleared to null this way.
        if (product.getCategory() != null) params.put("category", product.getCategory().getId());
        if (product.getBrand() != null) params.put("brand", product.getBrand());
        if (product.getModel() != null) params.put("model", product.getModel());
        if (product.getBuyTime() != null) params.put("purchase_time", product.getBuyTime());
        if (product.getAddress() != null) params.put("address", product.getAddress());
        if (product.getDetailAddress() != null) params.put("detail_address", product.getDetailAddress());
        if (product.getAlias() != null) params.put("alias", product.getAlias());
        if (location != null) params.put("location", location);
        return mService.modifyProductById(params);
    }

    /**
     * 获取商品的所有分类
     * @return 商品分类
     */
    public Observable<List<ProductCategory>> getProductCategories() {
        return mService.getProductCategories();
    }

    /**
     * 获取商品的所有品牌
     * @return 商品品牌
     */
    public Observable<String> getProductBrands() {
        return mService.getProductBrands();
    }

    /**
     * 获取用户所有的商品
     * @return 商品列表
     */
    public Observable<List<Product>> getProductList() {
        return  mService.getProductList();
    }

    /**
     * 获取单个商品
     * @param productId 商品Id
     * @return 商品信息
     */
    public Observable<Product> getProductById(String productId) {
        Map<String, Object> params = new HashMap<>();
        // The id goes under "_id", the same key that modifyProductById and deleteProductById use,
        // while getProductHistory uses "productId".
        params.put("_id", productId);
        return mService.getProductById(params);
    }

    /**
     * 删除用户商品
     * @param productId 商品Id
     * @return 操作状态
     */
    public Observable<MessageResult> deleteProductById(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("_id", productId);
        return mService.deleteProductById(params);
    }

    /**
     * 搜索商品
     * @param key 搜索keyword
     * @return 商品信息
     */
    public Observable<List<Product>> searchProductByKey(String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        return mService.searchProductByKey(params);
    }

    /**
     * 获取商品的维修历史
     * @param productId 商品Id
     * @param pageIndex 页码
     * @return 商品维修历史记录
     */
    public Observable<List<RepairRecord>> getProductHistory(String productId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("pageIndex", pageIndex);
        return mService.getProductHistory(params);
    }

    /**
     * 获取多个商品的状态
     * @param productIds 商品Id列表
     * @return 商品Id对应的状态
     */
    public Observable<Map<String, Integer>> getProductsStatus(String[] productIds) {
        Map<String, Object> params = new HashMap<>();
        // The array is sent as one value; the result maps each product id to an int status code.
        params.put("productIds", productIds);
        return mService.getProductsStatus(params);
    }
}
