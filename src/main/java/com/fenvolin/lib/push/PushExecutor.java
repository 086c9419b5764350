/*
 * Runs push background work on one shared single-thread executor, so queued tasks run one at a
 * time in submission order.
 */
package com.fenvolin.lib.push;

import com.android.internal.util.Predicate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PushExecutor {

	private static ExecutorService executor;
	static {
		executor = Executors.newSingleThreadExecutor();
	}

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}

}
