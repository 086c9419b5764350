/*
 * Entry point for the crash-driven safe mode. initialize stores the application context and
 * process name, marks the launch as started, and installs SafeCrashHandler as the default
 * uncaught-exception handler. It then checks whether the last run left safe mode active; if so, it
 * clears the persisted flag and unregisters components. The other static setters forward to
 * SafeModeConfig, which persists them.
 */
package com.jalnelix.securelauncher;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.internal.util.Predicate;
import com.jalnelix.securelauncher.config.AppComponentImpl;
import com.jalnelix.securelauncher.config.SafeModeConfig;
import com.jalnelix.securelauncher.config.SafeModeGuard;
import com.jalnelix.securelauncher.config.SafeModeState;
import com.jalnelix.securelauncher.exception.SafeLauncherException;
import com.jalnelix.securelauncher.handler.SafeCrashHandler;
import com.jalnelix.securelauncher.log.ProcessInfo;

import java.util.List;

/**
 * 安全启动组件的入口
 * */
public class SafeLauncher {

	private static boolean sDebug;
	private static boolean sSecureModeActive = false;
	private static boolean sSafeModeReported = false;
	private static Context sContext;
	private static String sProcessName;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * 必须在宿主执行的Application的onCreate里面早于其它代码进行初始化
	 *
	 * @param context 宿主Application
	 * @param builder 配置器
	 */
	public static void initialize(Context context, Builder builder) {
		if (context == null || builder == null) {
			throw new SafeLauncherException("WDSafeLauncher:context or builder can not be null!");
		}
		// The context must be stored before applyBuilder runs, because LaunchCrashHandler and
		// SafeModeState reach their preferences through getContext, which throws while it is null.
		sContext = (context instanceof Application) ? context : context.getApplicationContext();
		sProcessName = ProcessInfo.getProcessName();
		SafeModeGuard.startLaunch();
		applyBuilder(builder);
	}

	private static void applyBuilder(Builder builder) {
		sDebug = builder.debug;
		SafeCrashHandler.create(builder).install();
		// Read before resetSafeModeState clears it, so safe mode covers this launch only; the next
		// launch is normal unless another crash sets the flag again.
		sSecureModeActive = SafeModeState.isActive();
		resetSafeModeState();
		if (sSecureModeActive) {
			AppComponentImpl.unregisterComponents();
		}
	}

	public static Context getContext() {
		if (sContext == null) {
			throw new SafeLauncherException("WDSafeLauncher uninitialized!");
		}
		return sContext;
	}

	public static boolean isDebug() {
		return sDebug;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * 是否启用全局安全模式
	 * @param enabled 是否启用
	 */
	public static void setSecureModeEnabled(boolean enabled) {
		SafeModeConfig.setEnabled(enabled);
	}

	/**
	 * 必须等待init方法执行后再执行，否者为null
	 */
	public static String getProcessName() {
		return sProcessName;
	}

	/**
	 * Both values are persisted; a zero or negative value falls back to the default when it is
	 * read.
	 */
	public static void setThresholds(int count, long time) {
		SafeModeConfig.setCountThreshold(count);
		SafeModeConfig.setTimeThreshold(time);
	}

	static void resetSafeModeState() {
		if (sSecureModeActive) {
			SafeModeState.setActive(false);
		}
	}

	/**
	 * protectionRules and exceptionHandler have no setters and are assigned directly before the
	 * builder is passed to initialize.
	 */
	public static final class Builder {
		public boolean debug;
		public ArrayMap<String, List<String>> protectionRules;
		public Thread.UncaughtExceptionHandler exceptionHandler;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		private Builder() {

		}

		public Builder setDebug(boolean isDebug) {
			debug = isDebug;
			return this;
		}

	}

}
