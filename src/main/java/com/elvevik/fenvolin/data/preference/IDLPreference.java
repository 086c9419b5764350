/*
 * Wraps two boolean flags kept through PreferenceUtil, which stores them as the strings "true" or
 * "false" under fixed keys.
 */
package com.elvevik.fenvolin.data.preference;

import android.content.Context;

import com.android.internal.util.Predicate;

public class IDLPreference {
  private final static String KEY_PUSH_ENABLE = "PUSH_ENABLE";
  private final static String KEY_FIRST_INSTALL = "FIRST_INSTALL";

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Defaults to true, so push reads as enabled until enablePush stores false.
   */
  public static boolean isPushEnabled(Context ctx) {
    return PreferenceUtil.loadBoolean(ctx, KEY_PUSH_ENABLE, true);
  }

  public static void enablePush(Context ctx, boolean enabled) {
    PreferenceUtil.saveBoolean(ctx, KEY_PUSH_ENABLE, enabled);
  }

  /**
   * Also defaults to true; it reads true until setFirstInstall(ctx, false) has been called once.
   */
  public static boolean isFirstInstall(Context ctx) {
    return PreferenceUtil.loadBoolean(ctx, KEY_FIRST_INSTALL,true);
  }

  public static void  setFirstInstall(Context context,boolean first){
    PreferenceUtil.saveBoolean(context, KEY_FIRST_INSTALL, first);
  }
}
