/*
 * Keeps the logged-in User as a single object in preferences behind a lazily created singleton.
 * Login state, the token and the id are all derived from that stored object on each call.
 */
package com.zennoria.repairhui.context;

import android.text.TextUtils;

import com.zennoria.repairhui.model.User;

import jerry.framework.util.PreferenceUtil;

public class UserManager {
  private final String KEY_USER = "key_user";

  private volatile static UserManager ourInstance;

  private UserManager() {
  }

  /**
   * Double-checked locking, where the volatile field makes sure other threads see a fully built
   * instance.
   */
  public static UserManager getInstance() {
    if (null == ourInstance) {
      synchronized (UserManager.class) {
        if (null == ourInstance) {
          ourInstance = new UserManager();
        }
      }
    }

    return ourInstance;
  }

  public boolean isLogined() {
    // Logged in means the token is non-empty, and TextUtils.isEmpty also treats a null token as
    // logged out.
    return !TextUtils.isEmpty(getUserToken());
  }

  public String getUserToken() {
    User user = getUser();
    // With no saved user, this returns an empty string instead of null.
    if (null == user) return "";
    return user.getToken();
  }

  public String getUserId() {
    User user = getUser();
    if (null == user) return "";
    return user.getId();
  }

  public void saveUser(User user) {
    PreferenceUtil.set(KEY_USER, user);
  }

  public User getUser() {
    return PreferenceUtil.getObject(KEY_USER, User.class);
  }

  /**
   * Removing the key makes getUser find nothing, so isLogined turns false.
   */
  public void clear() {
    PreferenceUtil.remove(KEY_USER);
  }
}
