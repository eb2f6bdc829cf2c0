/*
 * Starts the app's libraries when the process starts. These are Fresco, the framework HTTP client
 * with a header interceptor, JPush, Bugly crash reporting, BeeCloud payments and WeChat pay. The
 * ids come from AppConfig. MultiDex is installed when the base context is attached, ahead of
 * onCreate.
 */
package com.zennoria.repairhui.context;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.crashreport.CrashReport;
import com.zennoria.repairhui.network.HeaderInterceptor;

import jerry.framework.context.CustomApplication;
import jerry.framework.network.request.CustomClient;

public class AppApplication extends CustomApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every SimpleDraweeView needs Fresco set up before it inflates.
        Fresco.initialize(this);
        // Hands HeaderInterceptor to the framework client at startup, so it is in place before any
        // screen sends a request.
        CustomClient.getInstance(new HeaderInterceptor());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // The last argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), AppConfig.BUGLY_APPID, false);

        //设置沙盒模式
        BeeCloud.setSandbox(false);
        //初始化
        BeeCloud.setAppIdAndSecret(AppConfig.BEE_CLOUD_APPID, AppConfig.BEE_CLOUD_SECRET);

        // BeeCloud's app id and secret are set on the line above, before WeChat pay is set up.
        BCPay.initWechatPay(this, AppConfig.WECHAT_APPID);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can be loaded by the time
        // onCreate runs.
        MultiDex.install(this);
    }
}
