/*
 * App-wide constants, grouped as follows. There are SDK ids and a secret used at startup, and the
 * object-store endpoint, bucket and key prefix used for uploads. There are also two page addresses
 * and two directory names.
 */
package com.zennoria.repairhui.context;

public interface AppConfig {
  String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
  String BEE_CLOUD_APPID = "YOUR_BEECLOUD_APP_ID";
  String BEE_CLOUD_SECRET = "YOUR_BEECLOUD_APP_SECRET";
  String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  String SERVICE_URL = "http://app.service-host.example:8089/userprotocol.html";
  /**
   * Default endpoint. AppCookie.getOssEndpoint falls back to it, and getOssObjectUrl compares
   * against it to pick the URL form.
   */
  String OSS_ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
  String OSS_BUCKET_NAME = "repair-app";
  String OSS_OBJECT_KEY = "repair/app/";
  String DIR_TEMP = "tmp";
  String DIR_MEDIA = "media";
  String ABOUT_URL = "http://app.service-host.example:8089/about.html";
  String EASE_USER_NAME = "";
  String EASE_PASSWORD = "";
}
