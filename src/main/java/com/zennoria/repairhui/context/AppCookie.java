/*
 * Static accessors over key-value preferences. They cover launch and version flags, the last
 * account, push ids, a contact name and phone, a per-user auto-add flag, the guide flag and a
 * cached Poi. They also build the object-store client settings and object URLs from a stored or
 * default endpoint. The last account and the push user id go through PersistentPreferenceUtil, and
 * every other key goes through PreferenceUtil. Each getter reads storage on every call, with
 * nothing cached in memory.
 */
package com.zennoria.repairhui.context;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.zennoria.repairhui.model.Poi;

import jerry.framework.context.CustomApplication;
import jerry.framework.util.AppUtil;
import jerry.framework.util.PersistentPreferenceUtil;
import jerry.framework.util.PreferenceUtil;

public class AppCookie {

  /**
   * Preference keys. Each must stay unique, because a repeated string would make two settings
   * overwrite each other.
   */
  public static final String LAST_ACCOUNT = "last_account";
  public static final String LAST_VERSION = "last_version";
  public static final String FIRST_FLAG = "first_flag";
  public static final String BD_USER_ID = "bd_user_id";
  public static final String BD_CHANNEL_ID = "bd_channel_id";
  public static final String CONTACT_NAME = "contact_name";
  public static final String CONTACT_PHONE = "contact_phone";
  public static final String PREFIX_AUTO_ADD = "auto_add_";
  public static final String SHOWED_GUIDE = "showed_guide";
  public static final String CACHE_POI = "cache_poi";
  public static final String LOGIN_CACHE_CUSTOMER = "login_cache_customer";
  public static final String LOGIN_CACHE_PERSONNEL = "login_cache_personnel";
  public static final String OSS_ENDPOINT = "oss_endpoint";

  public static Context getContext() {
    return CustomApplication.getInstance();
  }

  /**
   * Call this once the first-run flow is done, so isFirstEnter turns false until the version name
   * changes.
   */
  public static void setFirstEntered() {
    PreferenceUtil.set(LAST_VERSION, AppUtil.getVersionName());
    PreferenceUtil.set(FIRST_FLAG, true);
  }

  /**
   * Returns true if the flag was never set or the stored version differs. With "1.2" stored while
   * running "1.3", it returns true again.
   */
  public static boolean isFirstEnter() {
    String lastVersion = PreferenceUtil.getString(LAST_VERSION, "");
    boolean isFirstFlag = PreferenceUtil.getBoolean(FIRST_FLAG, false);
    return !isFirstFlag || !TextUtils.equals(lastVersion, AppUtil.getVersionName());
  }

  public static void saveLastAccount(String name) {
    PersistentPreferenceUtil.set(LAST_ACCOUNT, name);
  }

  public static String getLastAccount() {
    return PersistentPreferenceUtil.getString(LAST_ACCOUNT);
  }

  public static void saveBdUserId(String userId) {
    PersistentPreferenceUtil.set(BD_USER_ID, userId);
  }

  public static String getBdUserId() {
    return PersistentPreferenceUtil.getString(BD_USER_ID);
  }

  public static void saveChannelId(String channelId) {
    PreferenceUtil.set(BD_CHANNEL_ID, channelId);
  }

  public static String getBdChannelId() {
    return PreferenceUtil.getString(BD_CHANNEL_ID);
  }

  public static void setContactName(String name) {
    PreferenceUtil.set(CONTACT_NAME, name);
  }

  public static String getContactName() {
    return PreferenceUtil.getString(CONTACT_NAME);
  }

  public static void setContactPhone(String phone) {
    PreferenceUtil.set(CONTACT_PHONE, phone);
  }

  public static String getContactPhone() {
    return PreferenceUtil.getString(CONTACT_PHONE);
  }

  /**
   * The key is the prefix plus the current user id from UserManager, so each account has its own
   * flag.
   */
  public static boolean isAutoAddedProduct() {
    return PreferenceUtil.getBoolean(PREFIX_AUTO_ADD + UserManager.getInstance().getUserId(), false);
  }

  public static void setAutoAddedProduct() {
    PreferenceUtil.set(PREFIX_AUTO_ADD + UserManager.getInstance().getUserId(), true);
  }

  public static boolean isShowedGuide() {
    return PreferenceUtil.getBoolean(SHOWED_GUIDE, false);
  }

  public static void setShowedGuide() {
    PreferenceUtil.set(SHOWED_GUIDE,true);
  }

  /**
   * Stores the Poi as an object under one key, and getCachePoi reads it back as a Poi.
   */
  public static void savePoi(Poi poi) {
    PreferenceUtil.set(CACHE_POI, poi);
  }

  public static Poi getCachePoi() {
    return PreferenceUtil.getObject(CACHE_POI, Poi.class);
  }

  /**
   * "host:port" of another object store (a server of ours) replaces Aliyun's endpoint.
   */
  public static void setOssEndpoint(String endpoint) {
    PreferenceUtil.set(OSS_ENDPOINT, endpoint);
  }

  /**
   * An unset endpoint falls back to the built-in default, so getOssConfiguration and
   * getOssObjectUrl always have a value to use.
   */
  public static String getOssEndpoint() {
    return PreferenceUtil.getString(OSS_ENDPOINT, AppConfig.OSS_ENDPOINT);
  }

  /**
   * The SDK sends a request for an IP endpoint to the IP, naming the bucket's host in this Host
   * header, as on Aliyun's endpoint: "<bucket>.<endpoint>".
   */
  public static ClientConfiguration getOssConfiguration() {
    ClientConfiguration conf = new ClientConfiguration();
    conf.setIpWithHeader(AppConfig.OSS_BUCKET_NAME + "." + getOssEndpoint());
    return conf;
  }

  /**
   * Where an uploaded object is read: "http://<bucket>.<endpoint>/<key>" on Aliyun's endpoint. For a
   * server given as "host:port" the SDK's public URL would drop the port and the bucket; that
   * server serves the object path-style, at "http://<host:port>/<bucket>/<key>".
   */
  public static String getOssObjectUrl(OSSClient client, String bucket, String objectKey) {
    String endpoint = getOssEndpoint();
    // Only an exact match with the default endpoint uses the SDK's public URL. Any stored override
    // takes the path-style branch.
    if (AppConfig.OSS_ENDPOINT.equals(endpoint)) {
      return client.presignPublicObjectURL(bucket, objectKey);
    }
    return "http://" + endpoint + "/" + bucket + "/" + objectKey;
  }

}
