package com.fenvolin.payment.net;

import com.android.internal.util.Predicate;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pools
 */
class ThreadPools {

	// 文件IO， 网络IO 等
	public static ExecutorService ioExecutor;

	// 优先级 小
	public static ExecutorService priorityExecutor;

	static {
		BlockingQueue<Runnable> worksQueue = ThreadPoolConfig.createQueue(ThreadPoolConfig.ThreadPoolType.IO_BUSY);
		// Threads above the core size exit after 10 seconds idle; when the queue is full the
		// newly submitted task is dropped.
		ioExecutor = new ThreadPoolExecutor(
			ThreadPoolConfig.getCoreThreadSize(ThreadPoolConfig.ThreadPoolType.IO_BUSY),
			ThreadPoolConfig.getMaxThreadSize(ThreadPoolConfig.ThreadPoolType.IO_BUSY), 
			10L, TimeUnit.SECONDS, worksQueue,
			ThreadPoolConfig.createThreadFactory(),
			new ThreadPoolExecutor.DiscardPolicy());

		//priority task
		priorityExecutor = new ThreadPoolExecutor(4, 4, 10l, TimeUnit.SECONDS,
			new PriorityBlockingQueue<Runnable>(60, new ThreadPoolConfig.PriorityComparator()),
			new ThreadPoolExecutor.DiscardOldestPolicy());
		// The priority pool above runs exactly four threads; its PriorityBlockingQueue is
		// unbounded, 60 being only the initial capacity, so tasks wait rather than being dropped
		// while it runs.
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
}
