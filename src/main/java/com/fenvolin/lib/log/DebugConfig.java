package com.fenvolin.lib.log;

import com.fenvolin.AppUtils;

/**
 * Debug switches read by the app: on only in a debuggable build.
 */
public class DebugConfig {

	public static boolean isDebug() {
		return AppUtils.isDebuggable();
	}
}
