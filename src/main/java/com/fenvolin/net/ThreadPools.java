/*
 * Builds two shared executors once, at class load: an I/O pool whose sizes and queue come from
 * ThreadPoolConfig, and a fixed four-thread pool that takes queued tasks in the order
 * TaskComparator gives.
 */
package com.fenvolin.net;

import com.android.internal.util.Predicate;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static ExecutorService ioExecutor;

    public static ExecutorService priorityExecutor;

    static {
        ThreadPoolConfig.ThreadPoolType type = ThreadPoolConfig.ThreadPoolType.IO_BUSY;
        BlockingQueue<Runnable> ioPoolQueue = ThreadPoolConfig.createTaskQueue(type);
        // When this executor rejects a task, DiscardPolicy drops it without throwing, so the
        // caller gets no error.
        ioExecutor = new ThreadPoolExecutor(ThreadPoolConfig.getCoreThreadSize(type),
                ThreadPoolConfig.getMaxThreadSize(type),
                10, TimeUnit.SECONDS,
                ioPoolQueue,
                ThreadPoolConfig.createThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());

        // The 60 is only the initial capacity; the priority queue grows without bound.
        priorityExecutor = new ThreadPoolExecutor(4, 4,
                10, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(60, new ThreadPoolConfig.TaskComparator()),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
