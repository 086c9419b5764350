/*
 * A PriorityBlockingQueue whose offer refuses elements once size reaches capacity, which the
 * parent queue would otherwise never do. The size check and the insert run together under
 * boundLock, so two concurrent offers cannot both take the last slot.
 */
package com.fenvolin.lib.analysis.net;

import com.qualator.hack.Hack;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 自定义支持容量的BlockingQueue
 */
public class BoundPriorityQueue<E> extends PriorityBlockingQueue<E> {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private volatile int capacity;
    private ReentrantLock boundLock;

    public BoundPriorityQueue(int capacity, Comparator<? super E> comparator) {
        super(capacity, comparator);
        this.capacity = capacity;
        this.boundLock = new ReentrantLock();
    }

    @Override
    public boolean offer(E e) {
        try {
            if (null != boundLock) {
                boundLock.lock();
            }

            // With capacity 4 and four queued elements, size() is 4, so offer returns false at
            // once instead of waiting.
            if (size() >= capacity) {
                return false;
            }
            return super.offer(e);
        } finally {
            if (null != boundLock) {
                boundLock.unlock();
            }
        }
    }

    @Override
    public boolean add(E e) {
        // 不需要防止add
        return super.add(e);
    }

    @Override
    public int remainingCapacity() {
        return capacity - size();
    }
}
