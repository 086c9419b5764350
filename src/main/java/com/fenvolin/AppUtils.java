/*
 * Finds the running Application object by reflecting on the framework's ActivityThread, caches it
 * in a static field, and uses it to read metadata about the app's own package. getApplication is
 * the single entry point, and getVersionName, isDebuggable and getAppName each go through it
 * before querying PackageManager. Every failure is printed and swallowed, so callers get null or
 * false instead of an exception.
 */
package com.fenvolin;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.internal.util.Predicate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppUtils {
	
	private static Application application;
	
	private static String cachedVersion;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	/**
	 * 单例模式获取Application对象
	 */
	public static Application getApplication() {
		// The class lock makes the null check and the assignment one step, so concurrent first
		// callers do only one reflective lookup. A null result is not kept, so the lookup is
		// retried on the next call.
		synchronized (AppUtils.class) {
			if (application == null) {
				application = findApplication();
			}
			return application;
		}
	}

	/**
	 * 通过反射的方式获取Application对象
	 */
	private static Application findApplication() {
		@SuppressWarnings("rawtypes")
		Class activityThreadCls;
		Application app = null;
		try {
			activityThreadCls = Class.forName("android.app.ActivityThread");
			// currentActivityThread is static, which is why it is invoked with a null receiver.
			// The private mInitialApplication field of the thread it returns holds the app and
			// needs setAccessible. Any reflection failure leaves app as null.
			Method method = activityThreadCls
					.getDeclaredMethod("currentActivityThread");
			Field application = activityThreadCls
					.getDeclaredField("mInitialApplication");
			application.setAccessible(true);
			Object mInitialApplication = application.get(method.invoke(null));
			if (mInitialApplication != null) {
				app = (Application) mInitialApplication;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return app;
	}

	/**
	 * 获取手机的versionName
	 */
	public static String getVersionName() {
			String version = null;
			try {
				if(getApplication() != null){
					PackageInfo info = getApplication().getPackageManager().getPackageInfo(
							getApplication().getPackageName(), 0);
					version = info.versionName;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				version = null;
			} catch (Exception e) {
				e.printStackTrace();
				version = null;
			}
			return version;
	}

	public static boolean isDebuggable() {
		boolean debuggable = false;
		try {
			// If no Application was found, this line throws a NullPointerException, and the catch
			// below turns it into false.
			final PackageManager pm = getApplication().getPackageManager();
			final PackageInfo appInfo = pm.getPackageInfo(getApplication()
					.getPackageName(), 0);
			if (appInfo != null) {
				// The flags are masked with the debuggable bit, so any flags value that has that
				// bit set yields true.
				debuggable = (0 != (appInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return debuggable;
	}

	public static String getAppName() {
		String appName = null;
		try {
			PackageManager pm = getApplication().getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(getApplication()
					.getPackageName(), 0);
			// The label is a CharSequence, converted here; any lookup failure, including a missing
			// Application, leaves null.
			appName = pm.getApplicationLabel(info).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

}
