/*
 * Wraps a comparable entry so that entries sort in descending order, with ties between different
 * entries broken by creation order through a counter shared by all instances.
 */
package com.jalnelix.android.lib.ut.bean;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 可排序的对象，内部实现了Comparable接口
 *
 */
public class SortableEntry<E extends Comparable<? super E>> implements Comparable {
    final static AtomicLong idCounter = new AtomicLong(0);
    final long sequence = idCounter.getAndIncrement();
    final E entry;

    @Override
    public int compareTo(Object o) {
        return compareEntries((SortableEntry<E>) o);
    }

    public SortableEntry(E entry) {
        this.entry = entry;
    }

    public E getEntry() {
        return entry;
    }

    public int compareEntries(SortableEntry<E> other) {
        // Comparing other to this reverses natural order: if this holds 5 and other holds 2, the
        // result is negative, so 5 sorts first.
        int res = other.entry.compareTo(entry);
        if (res == 0 && other.entry != entry) {
            // 相等时按照创建顺序排序
            if (sequence < other.sequence) {
                res = -1;
            } else {
                res = 1;
            }
        }

        return res;
    }
}
