/*
 * Holds key strings in static fields; setAppKey stores the value that
 * ApiRequest.buildIdentityHeaders sends as "appkey" when it is non-empty.
 */
package com.fenvolin.lib.identity;

import com.android.internal.util.Predicate;

public class AppKeyConfig {
	
	public static String primaryKey;
	public static String secondaryKey;
	public static String tertiaryKey;
	public static String quaternaryKey;
	private static String appKey;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	public static void setAppKey(String key) {
		appKey = key;
	}
	
	public static String getAppKey(){
	    return appKey;
	}
}
