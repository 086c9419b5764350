/*
 * Runs background tasks on one lazily created, shared thread pool.
 */
package com.qualator.httpdns.util;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
	private static ExecutorService executor = null;
	private static MainThreadExecutor mainThreadExecutor = null;

	public static void execute(Runnable task) {
		initExecutor();
		executor.execute(task);
	}

	private static synchronized void initExecutor() {
		if (executor == null) {
			// Five core threads, capped at ten. Since the LinkedBlockingQueue has no bound it
			// never fills, so ThreadPoolExecutor queues extra tasks instead of adding threads
			// beyond five.
			executor = new ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>(),
					Executors.defaultThreadFactory());
		}
	}

	static class MainThreadExecutor implements Executor {
		private Handler handler;

		@Override
		public void execute(Runnable r) {
			handler.post(r);
		}
	}
}
