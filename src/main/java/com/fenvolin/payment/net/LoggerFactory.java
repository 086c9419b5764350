package com.fenvolin.payment.net;

import android.os.Handler;
import android.os.Looper;

import com.fenvolin.payment.log.Logger2;

/**
 * The net package's logger ("http") and its hand-over to the main thread.
 */
public class LoggerFactory {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static Logger2 getLogger() {
		return com.fenvolin.payment.log.LoggerFactory.getLogger("http");
	}

	public static void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
