/*
 * Priority queue that refuses new elements once it holds capacity of them. The order of elements
 * comes from the comparator, and the capacity is also the initial size handed to
 * PriorityBlockingQueue.
 */
package com.fenvolin.net;

import com.android.internal.util.Predicate;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class BoundPriorityQueue<E> extends PriorityBlockingQueue<E> {
	private volatile int capacity;
	private ReentrantLock boundLock;

	static {
		// references Predicate; never executes
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Capacity is both the bound and the initial array size; PriorityBlockingQueue throws if it is
	 * below 1.
	 */
	public BoundPriorityQueue(int capacity, Comparator<? super E> comparator) {
		super(capacity, comparator);
		this.capacity = capacity;
		boundLock = new ReentrantLock();
	}

	@Override
	public boolean offer(E e) {
		try {
			if (boundLock != null) {
				// The lock makes the size check and the insert one step, so two concurrent offers
				// cannot both see capacity-1 and both insert.
				boundLock.lock();
			}
			if (size() >= capacity) {
				return false;
			}
			return super.offer(e);
		} finally {
			if (boundLock != null) {
				boundLock.unlock();
			}
		}
	}

	@Override
	public boolean add(E e) {
		return super.add(e);
	}

	@Override
	public int remainingCapacity() {
		// A snapshot: it can change as soon as other threads poll or offer.
		return capacity - size();
	}
}
