/*
 * Default uncaught-exception handler installed by SafeLauncher, plus the accessor for the three
 * preferences files the launcher uses. Crashes before SafeModeGuard reports the launch finished
 * are tagged for reporting and, when safe mode is enabled, passed to LaunchCrashHandler. All other
 * crashes go to the wrapped user handler.
 */
package com.jalnelix.securelauncher.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.internal.util.Predicate;
import com.jalnelix.securelauncher.SafeLauncher;
import com.jalnelix.securelauncher.config.SafeModeConfig;
import com.jalnelix.securelauncher.config.SafeModeGuard;
import com.jalnelix.securelauncher.config.SafeModeState;

public class SafeCrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Captured once at class initialization, which precedes any install call, so it holds the
	 * default that was set before this handler replaced it.
	 */
	private static final Thread.UncaughtExceptionHandler defaultHandler =
			Thread.getDefaultUncaughtExceptionHandler();
	private Thread.UncaughtExceptionHandler userHandler;
	private Thread.UncaughtExceptionHandler safeModeHandler;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private SafeCrashHandler(SafeLauncher.Builder builder) {
		userHandler = UserHandlerWrapper.wrap(builder.exceptionHandler);
		LaunchCrashHandler.ProtectInfo protectInfo = LaunchCrashHandler.ProtectInfo
				.create()
				.setProtectionRules(builder.protectionRules);
		safeModeHandler = LaunchCrashHandler.create(protectInfo);
	}

	public static SafeCrashHandler create(SafeLauncher.Builder builder) {
		return new SafeCrashHandler(builder);
	}

	@Override
	public synchronized void uncaughtException(Thread thread, Throwable ex) {
		// The report tag and the pause happen for every launch crash, even when safe mode is
		// disabled and the crash falls through to the user handler.
		if (!SafeModeGuard.isLaunchFinished()) {
			SafeModeState.reportSafeModeOn();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 启动阶段的崩溃在安全模式启用时交给启动崩溃处理器
			if (SafeModeConfig.isEnabled()) {
				safeModeHandler.uncaughtException(thread, ex);
				return;
			}
		}
		userHandler.uncaughtException(thread, ex);
	}

	public static Thread.UncaughtExceptionHandler getDefaultHandler() {
		return defaultHandler;
	}

	public void install() {
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Each of these accessors goes through SafeLauncher.getContext and so throws before initialize
	 * has run.
	 */
	public static SharedPreferences getConfigPreferences() {
		return SafeLauncher.getContext()
				.getSharedPreferences("safe_mode_config",
						Context.MODE_PRIVATE);
	}

	public static SharedPreferences getCrashRecordPreferences() {
		return SafeLauncher.getContext()
				.getSharedPreferences("crash_record",
						Context.MODE_PRIVATE);
	}

	public static SharedPreferences getReportPreferences() {
		return SafeLauncher.getContext()
				.getSharedPreferences("safe_mode_report",
						Context.MODE_PRIVATE);
	}

}
