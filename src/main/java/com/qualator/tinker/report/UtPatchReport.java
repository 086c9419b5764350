/*
 * Sends the collected patch values as a page event through WDUT, and also registers the patch
 * version when the patch succeeded.
 */
package com.qualator.tinker.report;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.qualator.tinker.TinkerLog;

public class UtPatchReport extends PatchReport {
	@Override
	public void doReport() {
		TinkerLog.logError("[commitBackground]");
		boolean result = getPatchResult();
		String patchVersion = getPatchVersion();
		if (result) {
			// For example, version "7" is registered as ".p7".
			WDUT.addPatchVersion(".p" + patchVersion);
			TinkerLog.logError(new StringBuilder().append("[add PatchVersion]").append(patchVersion).toString());
		}

		PageEvent.PageEventBuilder pageEventBuilder = new PageEvent.PageEventBuilder();
		// The event arguments are the version, the result as "true" or "false", and the fail
		// reason.
		pageEventBuilder.setPage("Tinker").setEventId(1011).setArg1(patchVersion).setArg2(String.valueOf(result))
				.setArg3(getFailReason());
		WDUT.commitEvent(pageEventBuilder);
	}
}
