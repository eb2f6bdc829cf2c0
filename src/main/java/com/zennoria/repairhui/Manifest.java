/*
 * Holds the app's custom permission name as a string constant.
 */
package com.zennoria.repairhui;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zennoria.repairhui.permission.JPUSH_MESSAGE";
  }
}
