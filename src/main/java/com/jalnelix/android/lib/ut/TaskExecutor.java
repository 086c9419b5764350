/*
 * Runs work on one shared fixed-size thread pool created when the class loads.
 */
package com.jalnelix.android.lib.ut;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池
 */
public class TaskExecutor {
    private static final ExecutorService executor = Executors.newFixedThreadPool(defaultThreads());

    public static void execute(Runnable command) {
        executor.execute(command);
    }

    public static <T> Future<T> submit(Callable task) {
        return executor.submit(task);
    }

    private static int defaultThreads() {
        return clampThreads(8);
    }

    /**
     * Sizes the pool at twice the processor count plus one, capped at max: 2 cores give 5 threads,
     * 4 cores give 9, capped to 8.
     */
    private static int clampThreads(int max) {
        final int nThreads = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return nThreads > max ? max : nThreads;
    }
}
