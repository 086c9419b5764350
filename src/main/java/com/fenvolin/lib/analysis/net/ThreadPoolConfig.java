package com.fenvolin.lib.analysis.net;

import android.os.Process;

import com.qualator.hack.Hack;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ThreadPoolConfig {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The two kinds of pool: one for IO-bound work, one for compute-bound work.
     */
    enum ThreadPoolType {
        IO_BUSY, COMPUTE_BUSY;

        static {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    static int getCorePoolSize(ThreadPoolType type) {
        // A single-core device is counted as two: IO_BUSY gets three threads per processor,
        // COMPUTE_BUSY one more than the processor count.
        int processors = Math.max(2, Runtime.getRuntime().availableProcessors());
        return type == ThreadPoolType.IO_BUSY ? processors * 3 : processors + 1;
    }

    static int getMaxPoolSize(ThreadPoolType type) {
        // IO_BUSY grows to three times its core size on up to 2 processors, else to twice it.
        int processors = Runtime.getRuntime().availableProcessors();
        int core = getCorePoolSize(type);
        return type == ThreadPoolType.IO_BUSY ? core * (processors <= 2 ? 3 : 2) : core;
    }

    static <E> BlockingQueue<E> createQueue(ThreadPoolType type) {
        // IO_BUSY holds one sixth of its max pool size in waiting tasks, e.g. 24 / 6 = 4.
        int capacity = type == ThreadPoolType.IO_BUSY ? getMaxPoolSize(type) / 6 : Integer.MAX_VALUE;
        return new BoundPriorityQueue<E>(capacity, new TaskComparator<E>());
    }

    static ThreadFactory createThreadFactory() {
        final AtomicInteger threadNumber = new AtomicInteger(1);
        return new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                // Workers are named business_thread1, business_thread2 and so on, are never daemons,
                // and lower their own priority once running.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                    }
                }, "business_thread" + threadNumber.getAndIncrement());
                thread.setDaemon(false);
                return thread;
            }
        };
    }

    /**
     * RequestTasks run before any other element; two RequestTasks run by higher priority, then
     * smaller sequence.
     */
    static class TaskComparator<T> implements Comparator<T> {
        @Override
        public int compare(T object1, T object2) {
            if (object1 instanceof RequestTask && object2 instanceof RequestTask) {
                return ((RequestTask<?>) object1).comparePriority((RequestTask<?>) object2);
            }
            return object1 instanceof RequestTask ? -1 : object2 instanceof RequestTask ? 1 : 0;
        }
    }
}
