/*
 * Handles crashes that happen during launch while safe mode is enabled. Each crash loads a
 * persisted tally from the crash_record preferences, adding one to the count. It then decides
 * whether enough crashes fell within the time window and sets the active-safe-mode flag if so.
 * Finally it saves the tally and hands the crash to the handler that was the default before
 * SafeCrashHandler replaced it.
 */
package com.jalnelix.securelauncher.handler;

import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.android.internal.util.Predicate;
import com.jalnelix.securelauncher.SafeLauncher;
import com.jalnelix.securelauncher.config.CrashRecord;
import com.jalnelix.securelauncher.config.SafeModeConfig;
import com.jalnelix.securelauncher.config.SafeModeState;
import com.jalnelix.securelauncher.log.SafeLog;

import java.util.List;

public class LaunchCrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Initialized at construction through SafeLauncher.getContext, so instances can only be
	 * created after initialize has stored the context.
	 */
	private SharedPreferences prefs = SafeCrashHandler.getCrashRecordPreferences();
	private CrashRecord record = new CrashRecord();
    private ProtectInfo protectInfo;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private LaunchCrashHandler(ProtectInfo protectInfo) {
        this.protectInfo = protectInfo;
    }

	public static LaunchCrashHandler create(ProtectInfo protectInfo) {
		return new LaunchCrashHandler(protectInfo);
	}

	@Override
	public synchronized void uncaughtException(Thread thread, Throwable ex) {
		SafeLog.log("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014WDLaunchCrashHandler\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
		SafeLog.log("call WDLaunchCrashHandler processing!");
        SafeLog.log("Thread:" + thread + ",cause:" + ex.getMessage());
        SafeLog.log("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
		loadRecord();
		boolean isReach = isCrashThresholdReached();
		if (isReach) {
			SafeModeState.reportSafeModeOff();
			SafeModeState.setActive(true); // 在交给默认处理器之前激活安全模式
		}
		saveRecord();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		SafeCrashHandler.getDefaultHandler().uncaughtException(thread, ex);
	}

	private void loadRecord() {
		record.timestamp = prefs.getLong("crash_timestamp", 0);
		record.count = prefs.getInt("crash_count", 0) + 1;
		record.versionName = prefs.getString("crash_app_version_name", null);
		// With no stored name, the current process name is used, so a first crash always takes the
		// matching branch of isCrashThresholdReached; a zero timestamp becomes now, giving an
		// interval near zero.
		if (record.versionName == null) {
			record.versionName = SafeLauncher.getProcessName();
		}
        if (record.timestamp == 0) {
            record.timestamp = System.currentTimeMillis();
        }
		SafeLog.log("crashCount:" + record.count + ",firstCrashTime:" + record.timestamp);
	}

	/**
	 * 启动是否到达阈值，若到达表示需要进入安全模式了
	 * 当时间间隔不超过时间阈值且崩溃次数达到次数阈值时会进入安全模式
	 */
	private boolean isCrashThresholdReached() {
		// Example with the defaults of 5 crashes and one day: the fifth crash within a day of the
		// first resets the tally to count 0 and returns true, so the next crash loads as 1. If the
		// fifth comes after a day, or the window expires at any count, the tally restarts at 1
		// with a new timestamp and safe mode is not entered. A different stored name also restarts
		// the tally at 1.
		if (SafeLauncher.getProcessName().equals(record.versionName)) {
			long interval = System.currentTimeMillis() - record.timestamp;
			int countThreshold = SafeModeConfig.getCountThreshold();
			long timeThreshold = SafeModeConfig.getTimeThreshold();
			if (record.count >= countThreshold && interval <= timeThreshold) {
				record.count = 0;
				record.timestamp = System.currentTimeMillis();
				return true;
			} else if (record.count >= countThreshold || interval > timeThreshold) {
				record.count = 1;
				record.timestamp = System.currentTimeMillis();
			}
		} else {
			record.versionName = SafeLauncher.getProcessName();
			record.count = 1;
			record.timestamp = System.currentTimeMillis();
		}
		return false;
	}

	private void saveRecord() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("crash_timestamp", record.timestamp);
		editor.putInt("crash_count", record.count);
		editor.putString("crash_app_version_name", record.versionName);
		editor.commit();
	}

	public static final class ProtectInfo {
        public ArrayMap<String, List<String>> protectionRules;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        private ProtectInfo() {

        }

        public static ProtectInfo create() {
            return new ProtectInfo();
        }

        public ProtectInfo setProtectionRules(ArrayMap<String, List<String>> protectionRules) {
            this.protectionRules = protectionRules;
            return this;
        }
    }
}
