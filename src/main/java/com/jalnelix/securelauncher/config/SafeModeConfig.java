/*
 * Persists safe-mode settings in the safe_mode_config preferences through SafeCrashHandler. The
 * setters write asynchronously via apply, and the getters fall back to built-in defaults.
 */
package com.jalnelix.securelauncher.config;

import com.android.internal.util.Predicate;
import com.jalnelix.securelauncher.handler.SafeCrashHandler;

public class SafeModeConfig {

	/**
	 * 24*60*60*1000 = 86,400,000 ms, one day; the product fits in an int before it is widened to
	 * long.
	 */
	private static long defaultTimeThreshold = 24 * 60 * 60 * 1000;
	private static int defaultCountThreshold = 5;
	private static boolean defaultEnabled = true; // 本地默认启用

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static void setEnabled(boolean enabled) {
		SafeCrashHandler.getConfigPreferences()
				.edit()
				.putBoolean("config_secure_mode_enabled", enabled)
				.apply();
	}

	public static void setCountThreshold(int count) {
		SafeCrashHandler.getConfigPreferences()
				.edit()
				.putInt("config_count_threshold", count)
				.apply();
	}

	public static void setTimeThreshold(long time) {
		SafeCrashHandler.getConfigPreferences()
				.edit()
				.putLong("config_time_threshold", time)
				.apply();
	}

	public static boolean isEnabled() {
		return SafeCrashHandler.getConfigPreferences()
				.getBoolean("config_secure_mode_enabled", defaultEnabled);
	}

	public static int getCountThreshold() {
		int value = SafeCrashHandler.getConfigPreferences()
				.getInt("config_count_threshold", defaultCountThreshold);
		// Stored values of zero or below are ignored, so setCountThreshold(0) still reads back as
		// 5.
		return (value <= 0) ? defaultCountThreshold : value;
	}

	public static long getTimeThreshold() {
		long value = SafeCrashHandler.getConfigPreferences()
				.getLong("config_time_threshold", defaultTimeThreshold);
		// The same rule holds for the time window: a non-positive value reads back as one day.
		return (value <= 0) ? defaultTimeThreshold : value;
	}

}
