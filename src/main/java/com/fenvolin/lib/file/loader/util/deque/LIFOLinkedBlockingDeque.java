/*
 * Blocking deque that serves the newest element first, because offer puts elements at the head and
 * remove takes them from the head. poll also takes from the head.
 */
package com.fenvolin.lib.file.loader.util.deque;

import com.qualator.hack.Hack;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * LIFO implementation of {@link LinkedBlockingDeque}.
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

	private static final long serialVersionUID = -4114786347960826192L;

	@Override
    public boolean offer(T e) {
		// If A and then B are offered, remove and poll return B first.
		return super.offerFirst(e);
    }

	@Override
    public T remove() {
		// Throws NoSuchElementException when the deque is empty.
		return super.removeFirst();
    }

}
