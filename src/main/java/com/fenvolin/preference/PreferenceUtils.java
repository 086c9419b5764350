/*
 * Stores and reads string settings in the app's default SharedPreferences. The overloads without a
 * Context use the Application found through AppUtils.
 */
package com.fenvolin.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;

/**
 * 利用SharedPreference保存相关配置信息
 */
public class PreferenceUtils {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static boolean save(String key, String value) {
		// Depends on AppUtils.getApplication finding the Application.
		return save(AppUtils.getApplication(), key, value);
	}
	
	public static String get(String key, String defaultValue) {
		return get(AppUtils.getApplication(), key, defaultValue);
	}
	
	public static boolean save(Context context, String key, String value) {
		SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		// apply updates memory at once and writes to disk in the background, so this returns true
		// without knowing whether the disk write succeeded.
		editor.putString(key, value).apply();
		return true;
	}

	public static String get(Context context, String key, String defaultValue) {
		SharedPreferences preferences = getPreferences(context);
		// Returns defaultValue when the key has never been saved.
		return preferences.getString(key, defaultValue);
	}

	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

}
