/*
 * Collects patch outcome fields (result, patch version, fail reason, app id and app version) as
 * strings in a per-instance map, then hands them to a subclass's doReport about five seconds after
 * commit. Setters store values and getters read them back with fallbacks, logging each access
 * through TinkerLog. commit schedules the instance itself as a Runnable on a lazily created
 * two-thread scheduled pool shared by all reports. defaultReport is a ready-made instance whose
 * doReport only writes the fields to the error log.
 */
package com.qualator.tinker.report;

import com.qualator.tinker.TinkerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class PatchReport implements Runnable {
	/**
	 * Shared by every report and stays null until the first commit reaches ensureExecutor.
	 */
	private static ScheduledThreadPoolExecutor executor = null;
	public static PatchReport defaultReport = new PatchReport() {

		@Override
		public void doReport() {
			TinkerLog.logError("[commitBackground]");
			TinkerLog.logError(new StringBuilder().append("[appId]").append(getAppId()).append("[appVersion]")
					.append(getAppVersion()).toString());
			TinkerLog.logError(new StringBuilder().append("[patchResult]").append(getPatchResult())
					.append("[patchVersion]").append(getPatchVersion()).append("[failReason]").append(getFailReason())
					.toString());
		}
	};
	private boolean committed = false;
	protected Map<String, String> params;

	public PatchReport() {
		params = new HashMap<String, String>();
	}

	/**
	 * Synchronized on the class so two reports committing at the same moment still create only one
	 * pool.
	 */
	private static synchronized void ensureExecutor() {
		if (executor == null)
			executor = new ScheduledThreadPoolExecutor(2);
	}

	private static void schedule(long delayMilliSeconds, Runnable runnable) {
		ensureExecutor();
		executor.schedule(runnable, delayMilliSeconds, TimeUnit.MILLISECONDS);
	}

	public void setPatchResult(boolean patchResult) {
		TinkerLog.logError(new StringBuilder().append("[addPatchResult]").append(patchResult).toString());
		this.params.put("result", String.valueOf(patchResult));
	}

	public boolean getPatchResult() {
		String value = this.params.get("result");
		boolean patchResult = false;
		if ((value == null) || (value.equals(""))) {
			patchResult = false;
		}
		// Boolean.valueOf gives true only for "true" in any letter case, so a null, empty or other
		// value such as "yes" yields false.
		try {
			patchResult = Boolean.valueOf(value).booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			TinkerLog.logError(new StringBuilder().append("[getPatchResult]").append(patchResult).toString());
		}
		return patchResult;
	}

	public void setPatchVersion(int patchVersion) {
		String value = String.valueOf(patchVersion);
		TinkerLog.logError(new StringBuilder().append("[addPatchVersion]").append(value).toString());
		this.params.put("patchVersion", value);
	}

	public String getPatchVersion() {
		String value = this.params.get("patchVersion");
		// Missing or empty values fall back to "-1", so a report never carries a null version.
		if ((value == null) || (value.equals(""))) {
			value = "-1";
		}
		TinkerLog.logError(new StringBuilder().append("[getPatchVersion]").append(value).toString());
		return value;
	}

	public void setFailReason(String failReason) {
		TinkerLog.logError(new StringBuilder().append("[addFailReason]").append(failReason).toString());
		this.params.put("failReason", failReason);
	}

	public String getFailReason() {
		String value = this.params.get("failReason");
		if ((value == null) || (value.equals(""))) {
			value = "success";
		}
		TinkerLog.logError(new StringBuilder().append("[getFailReason]").append(value).toString());
		return value;
	}

	public void setAppId(String appId) {
		TinkerLog.logError(new StringBuilder().append("[addAppId]").append(appId).toString());
		this.params.put("appId", appId);
	}

	public String getAppId() {
		String value = this.params.get("appId");
		if ((value == null) || (value.equals(""))) {
			value = "tinker";
		}
		TinkerLog.logError(new StringBuilder().append("[getAppId]").append(value).toString());
		return value;
	}

	public void setAppVersion(String version) {
		TinkerLog.logError(new StringBuilder().append("[addAppVersion]").append(version).toString());
		this.params.put("appVersion", version);
	}

	public String getAppVersion() {
		String value = this.params.get("appVersion");
		if ((value == null) || (value.equals(""))) {
			value = "-1";
		}
		TinkerLog.logError(new StringBuilder().append("[getAppVersion]").append(value).toString());
		return value;
	}

	public abstract void doReport();

	/**
	 * Only the first call per instance schedules a run; later calls just log. Synchronized so two
	 * threads cannot both pass the committed check and schedule twice.
	 */
	public synchronized void commit() {
		if (this.committed) {
			TinkerLog.logError("[commit][is already commit,no need to commit again]");
		} else if (this.params == null) {
			TinkerLog.logError("[commit][you need call begin() before commit()]");
		} else {
			TinkerLog.logError("[commit]");
			// The report runs 5000 ms later, so values set through the setters before then are
			// what doReport reads.
			schedule(5000L, this);
			this.committed = true;
		}
	}

	/**
	 * Final, so subclasses change only doReport; catching Exception here means a failing report is
	 * logged instead of ending inside the executor's scheduled future.
	 */
	@Override
	public final void run() {
		TinkerLog.logError(new StringBuilder().append("[run] after 5s with params:").append(this.params).toString());
		try {
			doReport();
		} catch (Exception e) {
			TinkerLog.logError("[run][error]", e);
		}
	}
}
