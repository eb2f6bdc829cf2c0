/*
 * Data-binding ids for the variables named in layouts, starting from zero.
 */
package com.zennoria.repairhui;

public class BR {
  public static final int _all = 0;

  public static final int error = 1;

  public static final int progress = 2;
}
