/*
 * Reads and writes typed values in one preference store opened through SecurePreferenceManager.
 * Every scalar save funnels into savePreference, which stores the value as a string. Every scalar
 * load reads that string back with the caller's default and parses it, falling back to the default
 * on an empty value or any exception. String sets are the exception: they are written with
 * putStringSet and read back only through loadStringSet.
 */
package com.elvevik.fenvolin.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.securepref.SecurePreferenceManager;

import java.util.Set;

public final class PreferenceUtil {
  /**
   * Every method opens the store with this name through getSharedPreference, so all keys here
   * share one namespace.
   */
  private static final String PREFERENCE_NAME = "linggan";

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public static void saveString(final Context context, final String key, final String data) {
    savePreference(context, key, data);
  }

  public static void saveStringSet(final Context context, final String key,
                                   final Set<String> data) {
    // A null or empty key skips the write with no error. Unlike savePreference, a null set is
    // passed on to putStringSet.
    if (!TextUtils.isEmpty(key)) {
      SharedPreferences mySharedPreferences = getSharedPreference(context);
      SharedPreferences.Editor editor = mySharedPreferences.edit();
      editor.putStringSet(key, data);
      // commit applies the edit before returning, so a load that follows sees the new value.
      editor.commit();
    }
  }

  public static Set<String> loadStringSet(final Context context, final String key) {
    SharedPreferences mySharedPreferences = getSharedPreference(context);
    // Returns null when the key was never saved, not an empty set.
    return mySharedPreferences.getStringSet(key, null);
  }

  public static String loadString(final Context context, final String key) {
    return loadString(context, key, "");
  }

  public static String loadString(final Context context, final String key, final String def) {
    try {
      final String ret = getPreference(context, key, def);
      // An empty stored string is treated as missing: a stored "" with def "x" returns "x". Any
      // exception from the read also yields def.
      return TextUtils.isEmpty(ret) ? def : ret;
    } catch (Exception e) {

    }
    return def;
  }

  public static void saveInt(final Context context, final String key, final int data) {
    // Ints are stored as decimal strings, so 42 becomes "42".
    savePreference(context, key, data + "");
  }

  public static int loadInt(final Context context, final String key, final int def) {
    try {
      final String ret = getPreference(context, key, def + "");
      // Text that does not parse as an int falls back to def. For example, 5000000000 written by
      // saveLong makes parseInt throw, and the catch returns def.
      return TextUtils.isEmpty(ret) ? def : Integer.parseInt(ret);
    } catch (Exception e) {

    }
    return def;
  }

  public static void saveLong(final Context context, final String key, final long data) {
    savePreference(context, key, data + "");
  }

  public static long loadLong(final Context context, final String key, final long def) {
    try {
      final String ret = getPreference(context, key, def + "");
      return TextUtils.isEmpty(ret) ? def : Long.parseLong(ret);
    } catch (Exception e) {

    }
    return def;
  }

  public static void saveBoolean(final Context context, final String key, final boolean data) {
    savePreference(context, key, String.valueOf(data));
  }

  public static boolean loadBoolean(final Context context, final String key, final boolean def) {
    try {
      final String ret = getPreference(context, key, def + "");
      // parseBoolean gives true only for "true", ignoring case. Any other non-empty text, such as
      // "yes", returns false, not def.
      return TextUtils.isEmpty(ret) ? def : Boolean.parseBoolean(ret);
    } catch (Exception e) {

    }
    return def;
  }

  public static void saveFloat(final Context context, final String key, final float data) {
    savePreference(context, key, String.valueOf(data));
  }

  public static float loadFloat(final Context context, final String key, final float def) {
    try {
      final String ret = getPreference(context, key, def + "");
      return TextUtils.isEmpty(ret) ? def : Float.parseFloat(ret);
    } catch (Exception e) {
    }
    return def;
  }

  /**
   * A null or empty key, or null data, leaves the store unchanged. So saveString with null data
   * keeps the old value instead of clearing it. Any object is stored as String.valueOf of it.
   */
  public static void savePreference(final Context context, final String key, final Object data) {
    if (!TextUtils.isEmpty(key) && data != null) {
      SharedPreferences mySharedPreferences = getSharedPreference(context);
      SharedPreferences.Editor editor = mySharedPreferences.edit();
      editor.putString(key, String.valueOf(data));
      editor.commit();
    }
  }

  /**
   * Returns the raw string with no empty-to-default mapping; the typed load methods add that
   * mapping on top.
   */
  public static String getPreference(final Context context, final String key,
                                     final String defaultValue) {
    SharedPreferences mySharedPreferences = getSharedPreference(context);
    return mySharedPreferences.getString(key, defaultValue);
  }

  /**
   * An empty key does nothing; removing an absent key has no effect on the other keys.
   */
  public static void clearPreference(final Context context, final String key) {
    if (!TextUtils.isEmpty(key)) {
      SharedPreferences mySharedPreferences = getSharedPreference(context);
      SharedPreferences.Editor editor = mySharedPreferences.edit();
      editor.remove(key);
      editor.commit();
    }
  }

  /**
   * Calls open on each use; this class keeps no cached store.
   */
  private static SharedPreferences getSharedPreference(Context context) {
    return SecurePreferenceManager.getInstance().open(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

}
