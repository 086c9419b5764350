/*
 * Runs tasks either on a shared background thread pool or on the Android main thread. Each
 * executor is created lazily on its first use.
 */
package com.qualator.network.vap.util;

import android.os.Handler;
import android.os.Looper;

import com.android.internal.util.Predicate;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static ExecutorService threadPool = null;
    private static MainThreadExecutor mainExecutor = null;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * ensureThreadPool is synchronized, so concurrent first calls create only one pool.
     */
    public static void execute(Runnable r) {
        ensureThreadPool();
        threadPool.execute(r);
    }

    public static void executeOnMainThread(Runnable r) {
        ensureMainExecutor();
        mainExecutor.execute(r);
    }

    private static void ensureMainExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new MainThreadExecutor();
        }
    }

    private static synchronized void ensureThreadPool() {
        if (threadPool == null) {
            // The LinkedBlockingQueue has no capacity limit, so the pool keeps its 5 core threads
            // and further tasks wait in the queue instead of adding threads up to 10.
            threadPool = new ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory());
        }
    }

    /**
     * an internal simple main thread executor.
     */
    static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so posted tasks run on the main thread in the order they were
         * posted.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        // Never runs; only keeps a reference to Predicate in this class.
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public void execute(Runnable r) {
            // post returns at once, and the runnable runs later on the main thread.
            handler.post(r);
        }
    }
}
