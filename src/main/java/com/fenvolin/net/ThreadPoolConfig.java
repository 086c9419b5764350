/*
 * Holds sizing rules and building blocks for two kinds of thread pool. IO_BUSY and COMPUTE_BUSY
 * get core and maximum sizes from the CPU count. createTaskQueue builds a BoundPriorityQueue
 * ordered by TaskComparator, so higher-priority requests are taken first. createThreadFactory
 * makes non-daemon threads that drop to background priority when they start.
 */
package com.fenvolin.net;

import com.android.internal.util.Predicate;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ThreadPoolConfig {
	static {
		// references Predicate; never executes
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	enum ThreadPoolType {
		IO_BUSY, COMPUTE_BUSY;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}
	}

	/**
	 * A single CPU counts as two. Example: 1 CPU gives IO 6 and compute 3; 4 CPUs give IO 12 and
	 * compute 5.
	 */
	public static int getCoreThreadSize(ThreadPoolType type) {
		int processors = Runtime.getRuntime().availableProcessors();
		if (processors <= 1) {
			processors = 2;
		}
		int coreThreadSize = 0;
		switch (type) {
		case IO_BUSY:
			coreThreadSize = 3 * processors;
			break;
		case COMPUTE_BUSY:
			coreThreadSize = 1 + processors;
			break;
		default:
			break;
		}
		return coreThreadSize;
	}

	/**
	 * Uses the raw CPU count, not the adjusted one. Example: 1 CPU gives IO core 6 and max 18; 4
	 * CPUs give core 12 and max 24. Compute max equals its core size.
	 */
	public static int getMaxThreadSize(ThreadPoolType type) {
		int processors = Runtime.getRuntime().availableProcessors();
		int maxThreadSize = 0;
		int coreThreadSize = getCoreThreadSize(type);
		switch (type) {
		case IO_BUSY:
			if (processors <= 2) {
				maxThreadSize = coreThreadSize * 3;
			} else {
				maxThreadSize = coreThreadSize * 2;
			}
			break;
		case COMPUTE_BUSY:
			maxThreadSize = coreThreadSize;
			break;
		default:
			break;
		}
		return maxThreadSize;
	}

	/**
	 * The IO queue bound is max/6 with integer division: 4 CPUs give 24/6 = 4 and 1 CPU gives 3.
	 * The compute queue is effectively unbounded.
	 */
	public static <E> BlockingQueue<E> createTaskQueue(ThreadPoolType type) {
		int bound = getMaxThreadSize(type);
		int queueSize = 0;
		switch (type) {
		case IO_BUSY:
			queueSize = bound / 6;
			break;
		case COMPUTE_BUSY:
			queueSize = Integer.MAX_VALUE;
			break;
		default:
			break;
		}
		return new BoundPriorityQueue<E>(queueSize,
				new TaskComparator<E>());
	}

	public static class TaskComparator<T> implements Comparator<T> {

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		/**
		 * RequestTasks sort before other items, and two non-RequestTasks compare equal. Between
		 * RequestTasks, higher prior comes first: prior 3 against 1 gives 1 - 3 = -2, so the first
		 * task leads. Equal priors fall back to the lower sequence first.
		 */
		@Override
		public int compare(T object1, T object2) {
			int result = 0;
			if (!(object1 instanceof RequestTask)
					&& !(object2 instanceof RequestTask)) {
				return result;
			}
			if (object1 instanceof RequestTask
					&& !(object2 instanceof RequestTask)) {
				result = -1;
			} else if (object2 instanceof RequestTask
					&& !(object1 instanceof RequestTask)) {
				result = 1;
			} else if (object1 instanceof RequestTask
					&& object2 instanceof RequestTask) {
				RequestTask task1 = (RequestTask) object1;
				RequestTask task2 = (RequestTask) object2;
				result = task2.getRequest().getPrior()
						- task1.getRequest().getPrior();
				if (result == 0 && task1.getRequest() != null
						&& task2.getRequest() != null) {
					result = task1.getRequest().getSequence()
							- task2.getRequest().getSequence();
				}
			}
			return result;
		}
	}


	public static ThreadFactory createThreadFactory() {
		return new DefaultThreadFactory();
	}

	private static class DefaultThreadFactory implements ThreadFactory {

		/**
		 * Starts at 1, so the first thread is named business_thread1.
		 */
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final String threadName;
		private final ThreadGroup threadGroup;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

		private DefaultThreadFactory() {
			this.threadName = "business_thread";
			// The group is taken from whichever thread constructs the factory.
			this.threadGroup = Thread.currentThread().getThreadGroup();
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new BusinessThread(this.threadGroup, r,
					threadName + threadNumber.getAndIncrement());
			// Threads inherit daemon status from their creator, so this forces non-daemon threads.
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}
			return thread;
		}

		private static class BusinessThread extends Thread {

			static {
				if (Boolean.FALSE) {
					System.out.println(Predicate.class);
				}
			}

			public BusinessThread(ThreadGroup group, Runnable target,
					String name) {
				super(group, target, name);
			}

			@Override
			public void run() {
				// Set inside run because this call changes the priority of the calling thread,
				// which here is the pool thread itself.
				android.os.Process
						.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				super.run();
			}
		}
	}
}
