/*
 * Lazily chooses one shared PatchReport: a UtPatchReport when WDUT can be loaded by name,
 * otherwise PatchReport.defaultReport.
 */
package com.qualator.tinker.report;

import com.qualator.tinker.TinkerLog;

public class ReportFactory {
	private static PatchReport instance;

	public static synchronized PatchReport getInstance() {
		if (instance == null) {
			if (isUtAvailable())
				instance = new UtPatchReport();
			else {
				instance = PatchReport.defaultReport;
			}
		}
		return instance;
	}

	private static boolean isUtAvailable() {
		boolean exists = true;
		try {
			// If the lookup throws, the exception is caught and logged, and the fallback is
			// selected.
			Class.forName("com.jalnelix.android.lib.ut.WDUT");
		} catch (Exception e1) {
			TinkerLog.logError("UT is not exist on classpath");
			exists = false;
		}
		return exists;
	}
}
