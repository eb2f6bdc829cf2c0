/*
 * Builds the user requests. Each method puts its arguments into a map under the server's field
 * names and passes it to the matching UserService call, returning that Observable untouched. Calls
 * that take no arguments go straight through. getInstance creates the one UserApi lazily.
 */
package com.zennoria.repairhui.network;

import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.model.MessageResult;
import com.zennoria.repairhui.model.OssInfo;
import com.zennoria.repairhui.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jerry.framework.network.service.BaseApi;

import rx.Observable;

/**
 * Same lazy singleton pattern as OrderApi. Map keys are the server's field names.
 */
public class UserApi extends BaseApi<UserService> {
    /**
     * volatile, so a thread that sees a non-null reference also sees a fully built UserApi.
     */
    private volatile static UserApi mInstance;

    private UserApi() {}

    public static UserApi getInstance () {
        // Double-checked locking: the first check skips the lock once the instance exists. The
        // second check, inside the lock, stops two threads that both saw null from each creating
        // one.
        if (mInstance == null) {
            synchronized (UserApi.class) {
                if (mInstance == null) {
                    mInstance = new UserApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送短信验证码
     * @param phone 手机号
     */
    public Observable<MessageResult> sendSmsCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        return mService.sendSmsCode(params);
    }

    /**
     * 验证码登录
     * @param phone 手机号
     * @param code 短信验证码
     */
    public Observable<User> loginWithSmsCode(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        return mService.loginWithSmsCode(params);
    }

    /**
     * 密码登录
     * @param phone 手机号
     * @param pwd 密码
     */
    public Observable<User> loginWithPassword(String phone, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        return mService.loginWithPassword(params);
    }

    /**
     * 修改密码，凭短信验证码
     * @param phone 手机号
     * @param code 短信验证码
     * @param pwd 新密码
     */
    public Observable<MessageResult> modifyPassword(String phone, String code, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        return mService.modifyPassword(params);
    }

    /**
     * 获取用户概况（含评分）
     */
    public Observable<User> getUserSummary() {
        return mService.getUserSummary();
    }

    /**
     * 获取用户的通知列表
     */
    public Observable<List<Notify>> getNotifications() {
        return mService.getNotifications();
    }

    /**
     * 获取上传文件用的 OSS 临时授权
     */
    public Observable<OssInfo> getOSSSecretToken() {
        // The answer maps onto OssInfo's capitalised keys.
        return mService.getOSSSecretToken();
    }

    /**
     * 获取一篇文章通知
     * @param noticeId 文章id
     */
    public Observable<Notify> getNoticeWithId(String noticeId) {
        Map<String, Object> params = new HashMap<>();
        // The id travels under the key noticeId; WebActivity shows the answer's content as HTML.
        params.put("noticeId", noticeId);
        return mService.getNoticeWithId(params);
    }
}
