/*
 * Retrofit interface for the product endpoints, used by ProductApi through mService. GET methods
 * take no body, POST methods send their map as the body, and each returns an rx Observable of the
 * decoded response.
 */
package com.zennoria.repairhui.network;

import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProductResult;
import com.zennoria.repairhui.model.RepairRecord;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductService {
    @POST("createProduct")
    Observable<ProductResult> createProduct(@Body Map<String, Object> params);

    @POST("deleteProductById")
    Observable<MessageResult> deleteProductById(@Body Map<String, Object> params);

    @GET("getProductBrands")
    Observable<String> getProductBrands();

    /**
     * The route is spelled "getProductByid" with a lowercase i; it must match the server, not the
     * Java method name.
     */
    @POST("getProductByid")
    Observable<Product> getProductById(@Body Map<String, Object> params);

    @GET("getProductCategories")
    Observable<List<ProductCategory>> getProductCategories();

    @POST("getProductHistory")
    Observable<List<RepairRecord>> getProductHistory(@Body Map<String, Object> params);

    @GET("getProductList")
    Observable<List<Product>> getProductList();
    
    /**
     * The response decodes into a map from product id to an Integer status.
     */
    @POST("getProductsStatus")
    Observable<Map<String, Integer>> getProductsStatus(@Body Map<String, Object> params);

    @POST("modifyProductById")
    Observable<Product> modifyProductById(@Body Map<String, Object> params);

    @POST("searchProductByKey")
    Observable<List<Product>> searchProductByKey(@Body Map<String, Object> params);
}
