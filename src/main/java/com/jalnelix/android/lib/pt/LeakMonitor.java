/*
 * Hooks LeakCanary into the app through reflection and forwards leak reports as tracking events.
 * install calls LeakCanary.install when the class is present, keeps its result, and registers a
 * local receiver for the leak action. The receiver base64-encodes the "leakInfo" extra into event
 * 3008. release undoes both steps.
 */
package com.jalnelix.android.lib.pt;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.util.EncodeUtil;

/**
 * @decription 内存泄漏监测
 *
 * 目前通过[LeakCanary]实现
 *
 */
class LeakMonitor {

	/**
	 * Result of LeakCanary.install, held as an Object so that no LeakCanary type is needed at
	 * compile time. release closes it reflectively.
	 */
	private Object refWatcher;
	private static volatile LeakMonitor instance;
	private LeakReceiver leakReceiver;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private LeakMonitor() {
	}

	static LeakMonitor getInstance() {
		if (instance == null) {
			synchronized (LeakMonitor.class) {
				if (instance == null) {
					instance = new LeakMonitor();
				}
			}
		}
		return instance;
	}

	/**
	 * 使用反射避免LeakCanary强依赖，当然也可以自己实现
	 */
	@SuppressWarnings("all")
	void install(Application application) {
		try {
			// If LeakCanary is not on the classpath this throws, and the catch logs it, so neither
			// refWatcher nor the receiver gets set.
			Class<?> clazz = Class.forName("com.squareup.leakcanary.LeakCanary");
			if (clazz != null) {
				java.lang.reflect.Method method = clazz.getMethod("install", Application.class);
				refWatcher = method.invoke(null, application);

				IntentFilter intentFilter = new IntentFilter("com.jalnelix.ACTION_MEMORY_LEAK");
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
				leakReceiver = new LeakReceiver();
				localBroadcastManager.registerReceiver(leakReceiver, intentFilter);
			}
		} catch (Exception e) {
			// Any failure here, including one thrown by the reflective install call, is logged and
			// not rethrown, so WDPT.init carries on.
			WDUT.logger.errorWithThrowable(e.getMessage(), e);
		}
	}

	void release(Context context) {
		if (null != leakReceiver && null != context) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
			localBroadcastManager.unregisterReceiver(leakReceiver);
			leakReceiver = null;
		}
		// getDeclaredMethod looks only at the runtime class itself, so a close method inherited
		// from a superclass is not found, and the lookup error is logged.
		if (refWatcher != null) {
			Class<?> KWatcher = refWatcher.getClass();
			try {
				java.lang.reflect.Method method = KWatcher.getDeclaredMethod("close");
				method.invoke(refWatcher);
			} catch (Exception e) {
				WDUT.logger.errorWithThrowable(e.getMessage(), e);

			}
		}
	}

	private static class LeakReceiver extends BroadcastReceiver {

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields null, which is passed on to base64Encode as it is.
			String leakInfo = intent.getStringExtra("leakInfo");
			PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
			builder.setPage("Page_UT")
					.setEventId(3008)
					.setEncodedArgs(EncodeUtil.base64Encode(leakInfo));
			WDUT.commitEvent(builder);
		}
	}

}
