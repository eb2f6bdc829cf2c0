/*
 * Client-side wrapper for the order endpoints. Each method packs its arguments into a HashMap
 * whose keys are the server's field names and passes it to the inherited mService, an OrderService
 * proxy, returning that Observable untouched. Callers get the single instance from getInstance and
 * subscribe to the result; no method here does threading, error handling or caching. Key names
 * must match the server exactly, and primitives are boxed as they go into the map.
 */
package com.zennoria.repairhui.network;

import com.zennoria.repairhui.model.CustomEvaluate;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.OrderCount;
import com.zennoria.repairhui.model.ProviderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jerry.framework.network.service.BaseApi;

import rx.Observable;

public class OrderApi extends BaseApi<OrderService> {
    /**
     * Marked volatile so the double-checked lock in getInstance never hands another thread a
     * partly built instance.
     */
    private volatile static OrderApi mInstance;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private OrderApi() {}

    public static OrderApi getInstance () {
        // The first check without locking keeps later calls cheap. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (OrderApi.class) {
                if (mInstance == null) {
                    mInstance = new OrderApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取订单地区
     */
    public Observable<String> getOrderDistrict() {
        return mService.getOrderDistrict();
    }

    /**
     * 查看订单详情下某一个供应商的报价详情
     * @param offerId 报价Id
     */
    public Observable<Offer> getOfferDetail(String offerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("offerId", offerId);
        return mService.getOfferDetail(params);
    }

    /**
     * 获取订单详情
     * @param orderId 订单Id
     */
    public Observable<Order> getOrderDetail(String orderId) {
        // Each lookup sends its id in a one-entry map as the request body, because the matching
        // OrderService method is a POST with @Body rather than a query parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return mService.getOrderDetail(params);
    }

    /**
     * 获取订单各种状态的数目
     */
    public Observable<OrderCount> getOrderCountsWithStatus() {
        return mService.getOrderCountsWithStatus();
    }

    /**
     * 用户发布订单
     * @param order order object
     */
    public Observable<Order> publishOrder(Order order) {
        Map<String, Object> params = new HashMap<>();
        // order.getProduct() must be non-null, or this line throws NullPointerException before any
        // request is built. Only the product id is sent, not the whole Product.
        params.put("product", order.getProduct().getId());
        params.put("order_category", order.getOrderCategory());
        params.put("contact_name", order.getContactName());
        params.put("contact_mobile", order.getContactMobile());
        params.put("service_time", order.getServiceTime());
        params.put("problem_voice", order.getProblemVoice());
        // Sent as the double the getter returns, while modifyOrder casts it to int first.
        params.put("problem_voice_length", order.getProblemVoiceLength());
        params.put("problem_view", order.getProblemView());
        params.put("problem_info", order.getProblemInfo());
        return mService.publishOrder(params);
    }

    /**
     * 获取用户的订单列表
     * @param status 订单状态，为 -1 时不按状态筛选
     * @param date 时间
     * @param pageIndex 页码
     * @return orderList
     */
    public Observable<List<Order>> getOrderListWithUser(int status, String date, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // A value of -1 leaves the status key out entirely. For example, status 2 sends status,
        // date and pageIndex, but -1 sends only date and pageIndex.
        if (status !=  -1) {
            params.put("status", status);
        }
        params.put("date", date);
        params.put("pageIndex", pageIndex);
        return mService.getOrderListWithUser(params);
    }

    /**
     * 从报价列表中选中某一个供应商
     * @param orderId 订单号
     * @param providerId 供应商id
     */
    public Observable<MessageResult> choseProvider(String orderId, String providerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("providerId", providerId);
        return mService.choseProvider(params);
    }

    /**
     * 用户重新选择供应商
     * @param order order object
     */

    public Observable<MessageResult> rechooseProvider(Order order) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", order.getId());
        // The whole RechooseOrder object goes in as one nested value, serialized with its own
        // @SerializedName keys; only the order id sits at the top level.
        params.put("modifiedOrder", order.getRechooseOrder());
        return mService.rechooseProvider(params);
    }

    /**
     * 用户撤销订单
     * @param orderId 订单号
     */
    public Observable<MessageResult> revokeOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return mService.revokeOrder(params);
    }

    /**
     * 获取供应商评价
     * @param providerId 供应商id
     */
    public Observable<List<CustomEvaluate>> getProviderJudge(String providerId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("providerId", providerId);
        params.put("pageIndex", pageIndex);
        return mService.getProviderJudge(params);
    }

    /**
     * 获取供应商详情
     * @param providerId 供应商id
     */
    public Observable<ProviderInfo> getProviderInfo(String providerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("providerId", providerId);
        return mService.getProviderInfo(params);
    }

    /**
     * 用户评价订单
     * @param orderId 订单id
     * @param punctual 准时上门
     * @param attitude 态度
     * @param price 价格
     * @param health 专业度
     * @param content 评价详情
     */
    public Observable<MessageResult> judgeProvider(String orderId, float punctual, float attitude, float price, float health, String content) {
        // The four score keys match UserJudgement's field names.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("punctual", punctual);
        params.put("attitude", attitude);
        params.put("price", price);
        params.put("health", health);
        params.put("content", content);
        return mService.judgeProvider(params);
    }

    /**
     * 用户追加评价
     * @param orderId 订单id
     * @param content 内容
     */    
    public Observable<MessageResult> makeAdditionalJudgement(String orderId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("content", content);
        return mService.makeAdditionalJudgement(params);
    }

    /**
     * 用户申请售后
     * @param orderId 订单id
     */
    public Observable<MessageResult> applyCustomerService(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return mService.applyCustomerService(params);
    }

    /**
     * 修改订单
     * @param order 订单
     */
    
    public Observable<MessageResult> modifyOrder(Order order) {
        // Sends the editable fields with the order id but, unlike publishOrder, no product or
        // order_category.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", order.getId());
        params.put("contact_name", order.getContactName());
        params.put("contact_mobile", order.getContactMobile());
        params.put("service_time", order.getServiceTime());
        params.put("problem_voice", order.getProblemVoice());
        // The cast truncates toward zero, so a length of 3.7 is sent as 3.
        params.put("problem_voice_length", (int) order.getProblemVoiceLength());
        params.put("problem_view", order.getProblemView());
        params.put("problem_info", order.getProblemInfo());
        return mService.modifyOrder(params);
    }
}
