/*
 * Runs Runnables either on a shared background thread pool or on the Android main thread. Each
 * executor is created lazily on its first use and kept in a static field. Main-thread work is
 * posted through a Handler bound to the main Looper.
 */
package com.qualator.upload.util;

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

    private static ExecutorService backgroundExecutor = null;
    private static MainThreadExecutor mainExecutor = null;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void executeBackground(Runnable runnable) {
        initBackgroundExecutor();
        backgroundExecutor.execute(runnable);
    }

    public static void executeOnMain(Runnable runnable) {
        initMainExecutor();
        mainExecutor.execute(runnable);
    }

    private static void initMainExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new MainThreadExecutor();
        }
    }

    static class MainThreadExecutor implements Executor {
        /**
         * The Handler is bound to the main Looper, so posted runnables run on the UI thread in the
         * order they were posted.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    private static synchronized void initBackgroundExecutor() {
        if (backgroundExecutor == null) {
            // Because the queue is unbounded, tasks beyond the five core threads wait in the
            // queue, so the pool does not grow toward ten threads. The 60-second idle timeout
            // applies only to threads above the core count.
            backgroundExecutor = new ThreadPoolExecutor(5,10,60L, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>(),Executors.defaultThreadFactory());
        }
    }
}
