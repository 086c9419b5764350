package com.fenvolin.payment.net;

import com.android.internal.util.Predicate;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Priority queue that rejects offers once its capacity is reached.
 */

public class BoundPriorityQueue<E> extends PriorityBlockingQueue<E> {
	private volatile int capacity;

	private ReentrantLock boundLock=null;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * capacity is also the backing array's initial size, so it must be at least 1, which
	 * PriorityBlockingQueue requires.
	 */
	public BoundPriorityQueue(int capacity,Comparator<? super E> comparator){
		super(capacity,comparator);
		this.capacity = capacity;
		this.boundLock = new ReentrantLock();
	}


	/**
	 * Returns {@code false} without inserting when the queue already holds
	 * {@code capacity} elements.
	 */
	public boolean offer(E e) {
		// The lock spans both the size check and the insert, so two concurrent offers cannot both
		// pass when one slot is left.
		try{
			if (null != this.boundLock) {
				this.boundLock.lock();
			}
			if (size() >= capacity) {
				return false;
			}

			return super.offer(e);
		}finally{
			if (null != this.boundLock) {
				this.boundLock.unlock();
			}
		}
	}

	public boolean add(E e) {
		return super.add(e);
	}

	public int remainingCapacity() {
		return capacity - size();
	}
}
