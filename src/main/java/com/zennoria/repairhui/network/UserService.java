/*
 * Retrofit interface for the app's user endpoints, with each path relative to the base URL of the
 * Retrofit instance that builds it. Every call returns an RxJava 1 Observable that emits the
 * parsed response. POST calls take a free-form map as the request body, so callers must set the
 * keys the server expects; GET calls take no parameters.
 */
package com.zennoria.repairhui.network;

import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.OssInfo;
import com.zennoria.repairhui.model.User;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关接口
 *
 */

public interface UserService {

    /**
    * 发送短信验证码
    */
    @POST("sendSMSCode")
    Observable<MessageResult> sendSmsCode(@Body Map<String, Object> map);

    @POST("loginWithSMSCode")
    Observable<User> loginWithSmsCode(@Body Map<String, Object> map);

    @POST("loginWithPassword")
    Observable<User> loginWithPassword(@Body Map<String, Object> map);

    @GET("getUserSummary")
    Observable<User> getUserSummary();

    @GET("logout")
    Observable<MessageResult> logout();

    @GET("getNotifications")
    Observable<List<Notify>> getNotifications();

    @POST("modifyPassword")
    Observable<MessageResult> modifyPassword(@Body Map<String, Object> map);

    /**
     * Fetching a single notice uses POST, so its identifier travels in the body map rather than in
     * the URL.
     */
    @POST("getNoticeWithId")
    Observable<Notify> getNoticeWithId(@Body Map<String, Object> map);

    @GET("getOSSSecretToken")
    Observable<OssInfo> getOSSSecretToken();
}
