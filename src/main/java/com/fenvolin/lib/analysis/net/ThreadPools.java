package com.fenvolin.lib.analysis.net;

import com.android.internal.util.Predicate;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadPools {
    public static ExecutorService ioExecutor;
    public static ExecutorService priorityExecutor;
    static {
        BlockingQueue<Runnable> pendingTasks = ThreadPoolConfig.createQueue(ThreadPoolConfig.ThreadPoolType.IO_BUSY);
        // Sizes and queue come from ThreadPoolConfig. If that queue is bounded and full, the
        // waiting task at its head (the one that would run next) is dropped without any callback.
        ioExecutor = new ThreadPoolExecutor(ThreadPoolConfig.getCorePoolSize(ThreadPoolConfig.ThreadPoolType.IO_BUSY),
                ThreadPoolConfig.getMaxPoolSize(ThreadPoolConfig.ThreadPoolType.IO_BUSY), 10, TimeUnit.SECONDS, 
                pendingTasks, 
                ThreadPoolConfig.createThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // The PriorityBlockingQueue is unbounded despite its initial capacity of 60. The pool
        // therefore stays at 4 threads, and rejection can happen only after shutdown.
        priorityExecutor = new ThreadPoolExecutor(4, 4, 10, TimeUnit.SECONDS, 
                new PriorityBlockingQueue(60, new ThreadPoolConfig.TaskComparator()), 
                new ThreadPoolExecutor.DiscardOldestPolicy());
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
