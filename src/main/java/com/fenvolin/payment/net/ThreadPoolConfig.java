/*
 * Holds the sizing, queue and thread factory settings for the business thread pools. Core and
 * maximum sizes come from the processor count, by pool type. The queue is a BoundPriorityQueue
 * whose capacity comes from the maximum size and which orders request tasks by priority, then by
 * sequence. The factory makes numbered non-daemon threads that drop to background priority before
 * running their task.
 */
package com.fenvolin.payment.net;

import android.os.Process;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.net.request.HttpRequest;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ThreadPoolConfig {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    enum ThreadPoolType {
        /** used for io block operations */
        IO_BUSY,
        /** used for computation operations */
        COMPUTE_BUSY;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
    /**
     * Puts RequestTasks ahead of any other object. Between two RequestTasks the higher priority
     * comes first: priorities 5 and 2 give 2 - 5 = -3, so the priority-5 task is taken first.
     * Equal priorities fall back to the lower sequence. Two objects that are not RequestTasks
     * compare equal.
     */
    @SuppressWarnings("rawtypes")
    public static class PriorityComparator<T> implements Comparator<T> {

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public int compare(T object1, T object2) {
            int result = 0;
            if (object1 instanceof RequestTask
                            || object2 instanceof RequestTask) {

                if (object1 instanceof RequestTask
                                && !(object2 instanceof RequestTask)) {
                    result = -1;
                } else if (object2 instanceof RequestTask
                                && !(object1 instanceof RequestTask)) {
                    result = 1;
                } else if (object1 instanceof RequestTask
                                && object2 instanceof RequestTask) {
                    RequestTask request1 = (RequestTask) object1;
                    RequestTask request2 = (RequestTask) object2;

                    HttpRequest r1 = request1.getRequest();
                    HttpRequest r2 = request2.getRequest();
                    result = r2.getPriority() - r1.getPriority();
                    if (result == 0 && r1 != null && r2 != null) {
                        result = r1.getSequence() - r2.getSequence();
                    }

                }
            }
            return result;
        }
    }

    /**
     * A single processor is counted as two. IO_BUSY then gets three threads per processor and
     * COMPUTE_BUSY one more than the processor count, e.g. 4 processors give 12 and 5.
     */
    public static int getCoreThreadSize(ThreadPoolType type) {
        int processors = Runtime.getRuntime().availableProcessors();
        processors = processors <= 1 ? 2 : processors;
        int size = 0;

        switch (type) {
        case IO_BUSY:
            size = processors * 3;
            break;

        case COMPUTE_BUSY:
            size = processors + 1;
            break;
        default:
            break;
        }

        return size;
    }

    /**
     * The raw processor count, not the adjusted one, picks the IO multiplier. With 4 processors
     * IO_BUSY gets 12 * 2 = 24, and with 1 or 2 processors it gets 6 * 3 = 18. COMPUTE_BUSY keeps
     * its maximum equal to its core size.
     */
    public static int getMaxThreadSize(ThreadPoolType type) {

        int cpus = Runtime.getRuntime().availableProcessors();
        int coreThreadsSize = getCoreThreadSize(type);
        int maximumPoolSize = 0;

        switch (type) {
        case IO_BUSY:
            maximumPoolSize = cpus <= 2 ? coreThreadsSize * 3
                            : coreThreadsSize * 2;
            break;
        case COMPUTE_BUSY:
            maximumPoolSize = coreThreadsSize;
            break;
        default:
            break;
        }

        return maximumPoolSize;
    }

    public static <E> BlockingQueue<E> createQueue(ThreadPoolType type) {
        int max = ThreadPoolConfig.getMaxThreadSize(type);
        int queueSize = 0;
        switch (type) {
        case IO_BUSY:
            // The IO_BUSY queue holds a sixth of the maximum size, e.g. 24 / 6 = 4 waiting tasks
            // with 4 processors, or 18 / 6 = 3 with one or two. When the queue is full, offer
            // returns false instead of blocking.
            queueSize = max / 6;
            break;
        case COMPUTE_BUSY:
            queueSize = Integer.MAX_VALUE;
            break;
        default:
            break;
        }
        BlockingQueue<E> queue = new BoundPriorityQueue<E>(queueSize,
                        new PriorityComparator<E>());
        return queue;
    }

    public static ThreadFactory createThreadFactory() {
        return new BusinessThreadFactory();
    }

    private static class BusinessThreadFactory implements ThreadFactory {
        /**
         * Starts at 1, so threads are named business_thread1, business_thread2 and so on.
         * AtomicInteger keeps the names unique when threads are created at the same time.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix = "business_thread";
        /**
         * The group is taken from the thread that builds the factory, and every thread it makes
         * joins that group.
         */
        private final ThreadGroup threadGroup = Thread.currentThread()
                        .getThreadGroup();

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        private BusinessThreadFactory() {

        }

        @Override
        public Thread newThread(Runnable r) {
            Thread businessThread = new BusinessThread(threadGroup, r, namePrefix
                            + threadNumber.getAndIncrement());

            // A new thread inherits daemon status from the thread that creates it, so the flag is
            // cleared to keep pool threads non-daemon.
            if (businessThread.isDaemon()) {
                businessThread.setDaemon(false);
            }

            return businessThread;
        }

        private static class BusinessThread extends Thread {
            static {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            public BusinessThread(ThreadGroup group, Runnable runnable,
                            String threadName) {
                super(group, runnable, threadName);
            }

            @Override
            public void run() {
                // Set inside run because setThreadPriority without a thread id acts on the calling
                // thread, here the pool thread itself, before its task starts.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
            }
        }
    }

}
