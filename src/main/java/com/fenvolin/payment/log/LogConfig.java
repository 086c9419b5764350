/*
 * Holds process-wide logging settings in static fields: an on/off switch that Logger2 checks
 * before every message, and an optional context whose package name supplies the default log tag.
 */
package com.fenvolin.payment.log;

import android.content.Context;

public class LogConfig {
	private static boolean enabled = false;
	private static Context context = null;
	
	public static void setEnabled(boolean b) {
		enabled = b;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
	
	// last segment of the package name, or "fenvolin" without a context
	public static String getAppName() {
		if (context == null) {
			return "fenvolin";
		}
		
		String packageName = context.getPackageName();
		// For a package named "com.example.shop", pos is 11 and the tag is "shop"; a name with no
		// dot gives pos -1, so the whole name is returned.
		int pos = packageName.lastIndexOf(".");
        return packageName.substring(pos + 1, packageName.length());
       
	}
}
