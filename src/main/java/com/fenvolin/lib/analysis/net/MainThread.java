/*
 * Holds a Handler bound to the main looper for posting work to the UI thread, and the kdnet logger
 * shared with HttpLauncher and HttpUrlRequestor.
 */
package com.fenvolin.lib.analysis.net;

import android.os.Handler;
import android.os.Looper;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

public class MainThread {
	private static final Logger2 log = LoggerFactory.getLogger("kdnet");
	/**
	 * Created when the class loads; getMainLooper works from any thread, so the first use need not
	 * be on the main thread.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static void post(Runnable r) {
		postDelayed(r, 0);
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		mainHandler.postDelayed(r, delayMillis);
	}

	static Logger2 getLog() {
		return log;
	}
}
