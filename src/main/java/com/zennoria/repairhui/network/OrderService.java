/*
 * Retrofit interface for the order endpoints; Retrofit builds its implementation, and OrderApi
 * reaches it through mService. Each path is resolved against the Retrofit base URL. The two GET
 * methods send no body, and every POST sends its map as the request body through the configured
 * converter. Each call returns an rx Observable of the decoded response.
 */
package com.zennoria.repairhui.network;

import com.zennoria.repairhui.model.CustomEvaluate;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.OrderCount;
import com.zennoria.repairhui.model.ProviderInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderService  {
    @GET("getOrderDistrict")
    Observable<String> getOrderDistrict();

    @POST("applyCustomerService")
    Observable<MessageResult> applyCustomerService(@Body Map<String, Object> params);

    @POST("choseProvider")
    Observable<MessageResult> choseProvider(@Body Map<String, Object> params);

    @POST("getOfferDetail")
    Observable<Offer> getOfferDetail(@Body Map<String, Object> params);

    @GET("getOrderCountsWithStatus")
    Observable<OrderCount> getOrderCountsWithStatus();

    @POST("getOrderDetail")
    Observable<Order> getOrderDetail(@Body Map<String, Object> params);

    @POST("getOrderListWithUser")
    Observable<List<Order>> getOrderListWithUser(@Body Map<String, Object> params);

    @POST("getProviderInfo")
    Observable<ProviderInfo> getProviderInfo(@Body Map<String, Object> params);

    @POST("getProviderJudge")
    Observable<List<CustomEvaluate>> getProviderJudge(@Body Map<String, Object> params);

    @POST("judgeProvider")
    Observable<MessageResult> judgeProvider(@Body Map<String, Object> params);

    @POST("makeAdditionalJudgement")
    Observable<MessageResult> makeAdditionalJudgement(@Body Map<String, Object> params);

    @POST("modifyOrder")
    Observable<MessageResult> modifyOrder(@Body Map<String, Object> params);

    @POST("publishOrder")
    Observable<Order> publishOrder(@Body Map<String, Object> params);

    /**
     * The path is "rechoseProvider" while the method is rechooseProvider; the string must match
     * the server route, not the Java name.
     */
    @POST("rechoseProvider")
    Observable<MessageResult> rechooseProvider(@Body Map<String, Object> params);

    @POST("revokeOrder")
    Observable<MessageResult> revokeOrder(@Body Map<String, Object> params);
}
